/*
 * Exercises the core module on its own in three tests. The first covers the context singleton
 * built from the context configuration. The second covers configuration lookups refused because
 * their settings are absent or their type does not fit. The third maps integer codes and names to
 * storage, compute and metadata types. Each refusal is pinned by its exact exception class and
 * message, so changing a message text in the core breaks these tests. Only the first test touches
 * the context; the others call static lookups directly.
 */
package com.zenlafen.platform.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlafen.platform.common.exceptions.ComputeManagerException;
import com.zenlafen.platform.common.exceptions.ConfigurationConnectorException;
import com.zenlafen.platform.common.exceptions.ConfigurationManagerException;
import com.zenlafen.platform.common.exceptions.ContextException;
import com.zenlafen.platform.common.exceptions.MetadataManagerException;
import com.zenlafen.platform.common.exceptions.StorageManagerException;
import com.zenlafen.platform.common.interfaces.IContext;
import com.zenlafen.platform.common.literals.Types.ComputeType;
import com.zenlafen.platform.common.literals.Types.ConfigurationType;
import com.zenlafen.platform.common.literals.Types.MetadataType;
import com.zenlafen.platform.common.literals.Types.StorageType;
import com.zenlafen.platform.core.compute.ComputeManager;
import com.zenlafen.platform.core.configuration.ConfigurationManager;
import com.zenlafen.platform.core.configuration.context.ContextConfiguration;
import com.zenlafen.platform.core.connector.ConfigurationConnector;
import com.zenlafen.platform.core.context.Context;
import com.zenlafen.platform.core.metadata.MetadataManager;
import com.zenlafen.platform.core.storage.StorageManager;
import org.junit.jupiter.api.Test;

// Runs without the S3 and Swift settings (see this module's pom.xml).
class CoreTest {

	@Test
	void contextIsBuiltOnceFromTheContextConfiguration() throws Exception {
		// The one-argument lookup serves the CONTEXT configuration, and the cast fails with
		// ClassCastException if it returns any other class.
		ContextConfiguration configuration = (ContextConfiguration) ConfigurationManager.getConfiguration(ConfigurationType.CONTEXT);
		assertTrue(configuration.getDoAllowStorageOverride());
		// The configured storage type goes through the same getStorageType lookup that the third
		// test feeds with integer codes, and it must resolve to S3.
		assertEquals(StorageType.S3, StorageManager.getStorageType(configuration.getStorageType()));

		IContext context = Context.newInstance();
		// A second call hands back the very same object, so the context is built once and shared
		// by every later caller.
		assertSame(context, Context.newInstance());
		// The default storage is S3, whose manager sits in another module than the core.
		assertEquals("com.zenlafen.platform.storage.s3.StorageManager",
				assertThrows(ContextException.class, context::getStorageManager).getMessage());
		// Naming a compute type is refused here, even for EC2 and although the context
		// configuration allows a storage override.
		assertEquals("Overriding the default compute manager is not allowed",
				assertThrows(ContextException.class, () -> ((Context) context).getComputeManager(ComputeType.EC2)).getMessage());
	}

	@Test
	void settingsAreRefusedWhenMissingOrOfAnotherType() {
		// The two-argument lookup fails the same way for both S3 and Swift when their environment
		// settings are absent.
		assertEquals("Failed to retrieve configuration from environment", assertThrows(ConfigurationManagerException.class,
				() -> ConfigurationManager.getConfiguration(ConfigurationType.STORAGE, StorageType.S3)).getMessage());
		assertEquals("Failed to retrieve configuration from environment", assertThrows(ConfigurationManagerException.class,
				() -> ConfigurationManager.getConfiguration(ConfigurationType.STORAGE, StorageType.SWIFT)).getMessage());
		// The native ZENLAFEN store is refused as a storage configuration type rather than
		// reported as missing settings.
		assertEquals("Invalid storage type", assertThrows(ConfigurationManagerException.class,
				() -> ConfigurationManager.getConfiguration(ConfigurationType.STORAGE, StorageType.ZENLAFEN)).getMessage());
		// Compute settings are read through ConfigurationConnector directly, and EC2 fails here
		// for lack of its environment values.
		assertEquals("Failed to retrieve configuration from environment", assertThrows(ConfigurationConnectorException.class,
				() -> ConfigurationConnector.getComputeConfiguration(ComputeType.EC2)).getMessage());
		// NOVA has no compute configuration and is refused by type.
		assertEquals("Invalid compute type", assertThrows(ConfigurationConnectorException.class,
				() -> ConfigurationConnector.getComputeConfiguration(ComputeType.NOVA)).getMessage());
		// STORAGE needs a storage type and CONTEXT takes none, so either one with the wrong number
		// of arguments is reported as an invalid configuration type.
		assertEquals("Invalid configuration type", assertThrows(ConfigurationManagerException.class,
				() -> ConfigurationManager.getConfiguration(ConfigurationType.STORAGE)).getMessage());
		assertEquals("Invalid configuration type", assertThrows(ConfigurationManagerException.class,
				() -> ConfigurationManager.getConfiguration(ConfigurationType.CONTEXT, StorageType.S3)).getMessage());
	}

	@Test
	void typeCodesAndNamesMapOrAreRefused() throws Exception {
		// Storage and compute both use 2 for ZENLAFEN and 3 for their OpenStack type (SWIFT,
		// NOVA), and metadata codes 1 to 4 each map to one type.
		assertEquals(StorageType.ZENLAFEN, StorageManager.getStorageType(2));
		assertEquals(StorageType.SWIFT, StorageManager.getStorageType(3));
		assertEquals(ComputeType.EC2, ComputeManager.getComputeType(1));
		assertEquals(ComputeType.ZENLAFEN, ComputeManager.getComputeType(2));
		assertEquals(ComputeType.NOVA, ComputeManager.getComputeType(3));
		assertEquals(MetadataType.AWS, MetadataManager.getMetadataType(1));
		assertEquals(MetadataType.OPENSTACK, MetadataManager.getMetadataType(2));
		assertEquals(MetadataType.NATIVE, MetadataManager.getMetadataType(3));
		assertEquals(MetadataType.CLOUDSTACK, MetadataManager.getMetadataType(4));
		// An unmapped code is refused with a message that names it: 4 for storage, 0 for compute
		// and 5 for metadata.
		assertEquals("Invalid type 4", assertThrows(StorageManagerException.class, () -> StorageManager.getStorageType(4)).getMessage());
		assertEquals("Invalid type 0", assertThrows(ComputeManagerException.class, () -> ComputeManager.getComputeType(0)).getMessage());
		assertEquals("Invalid type 5", assertThrows(MetadataManagerException.class, () -> MetadataManager.getMetadataType(5)).getMessage());

		// Three names select the NATIVE manager, so a simulated EC2 run still reads this machine
		// rather than the metadata service.
		for (String name : new String[] { "local", "native", "simulate-ec2" }) {
			assertEquals(MetadataType.NATIVE, MetadataManager.toMetadataType(name));
		}
		assertEquals(MetadataType.AWS, MetadataManager.toMetadataType("ec2"));
		assertEquals(MetadataType.AWS, MetadataManager.toMetadataType("aws"));
		// Names that are recognised but have no manager get a "not supported" message, unlike
		// unknown names.
		assertEquals("Type[openstack] not supported",
				assertThrows(MetadataManagerException.class, () -> MetadataManager.toMetadataType("openstack")).getMessage());
		// Matching is case-sensitive: "aws" maps, but the upper-case "AWS" counts as an unknown
		// name.
		assertEquals("Type[AWS] unkown",
				assertThrows(MetadataManagerException.class, () -> MetadataManager.toMetadataType("AWS")).getMessage());
	}
}
