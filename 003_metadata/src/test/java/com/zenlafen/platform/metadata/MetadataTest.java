package com.zenlafen.platform.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sun.net.httpserver.HttpServer;
import com.zenlafen.platform.common.exceptions.MetadataManagerException;
import com.zenlafen.platform.common.interfaces.IContext;
import com.zenlafen.platform.common.models.Metadata;
import com.zenlafen.platform.core.context.Context;
import com.zenlafen.platform.core.metadata.MetadataManager;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import org.junit.jupiter.api.Test;

class MetadataTest {

	private static Metadata getMetadata(String name) throws Exception {
		IContext context = Context.newInstance();
		return context.getMetadataManager(MetadataManager.toMetadataType(name)).getMetadata(name);
	}

	@Test
	void nativeMetadataComesFromThisMachine() throws Exception {
		String hostName = InetAddress.getLocalHost().getHostName();
		for (String name : new String[] { "local", "simulate-ec2" }) {
			Metadata metadata = getMetadata(name);
			// For local and simulate-ec2 the machine type echoes the requested name, and the
			// network host is the fixed "localhost".
			assertEquals(name, metadata.getMachineType());
			assertEquals("localhost", metadata.getNetworkHost());
			assertEquals(hostName, metadata.getPrivateHostName());
			assertNotNull(InetAddress.getByName(metadata.getPrivateIpAddress()));
			assertNotNull(metadata.getMacAddress());
		}
		Metadata metadata = getMetadata("native");
		assertEquals("local", metadata.getMachineType());
		assertEquals(hostName, metadata.getNetworkHost());
		assertEquals("0.0.0.0", metadata.getPrivateIpAddress());

		// The NATIVE manager refuses a name meant for another manager, so the name given to
		// getMetadata must be one it handles itself.
		assertEquals("Invalid type[ec2]", assertThrows(MetadataManagerException.class,
				() -> Context.newInstance().getMetadataManager(MetadataManager.toMetadataType("native")).getMetadata("ec2")).getMessage());
	}

	@Test
	void awsMetadataComesFromTheInstanceMetadataService() throws Exception {
		// AWS_EC2_METADATA_SERVICE_ENDPOINT points here (see the root pom.xml).
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 1338), 0);
		server.createContext("/latest/meta-data/", exchange -> {
			// The reply is "value of " plus the path after the 18-character context prefix, e.g.
			// /latest/meta-data/mac gives "value of mac", so each assertion shows which path fed
			// which field.
			byte[] body = ("value of " + exchange.getRequestURI().getPath().substring(18)).getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			Metadata metadata = getMetadata("aws");
			assertEquals("ec2", metadata.getMachineType());
			// local-hostname feeds both the network host and the private host name.
			assertEquals("value of local-hostname", metadata.getNetworkHost());
			assertEquals("value of local-hostname", metadata.getPrivateHostName());
			assertEquals("value of local-ipv4", metadata.getPrivateIpAddress());
			assertEquals("value of mac", metadata.getMacAddress());
			assertEquals("value of public-ipv4", metadata.getPublicIpAddress());
			assertEquals("value of public-hostname", metadata.getPublicHostName());
		}
		finally {
			// stop(0) closes at once without waiting for open exchanges, freeing the port.
			server.stop(0);
		}
	}
}
