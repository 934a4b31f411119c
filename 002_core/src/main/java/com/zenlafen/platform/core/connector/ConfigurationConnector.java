/*
 * Builds IConfiguration objects. The context settings are fixed in code, while storage and compute
 * credentials are read from process environment variables at call time. Every call returns a new
 * object. The storage and compute getters throw ConfigurationConnectorException when a required
 * variable is absent. Any other exception is rewrapped into that type with only its message kept.
 */
package com.zenlafen.platform.core.connector;

import com.zenlafen.platform.common.exceptions.ConfigurationConnectorException;
import com.zenlafen.platform.common.interfaces.IConfiguration;
import com.zenlafen.platform.common.literals.Literals;
import com.zenlafen.platform.common.literals.Types;
import com.zenlafen.platform.core.configuration.compute.ec2.ComputeConfiguration;
import com.zenlafen.platform.core.configuration.context.ContextConfiguration;
import com.zenlafen.platform.core.configuration.storage.s3.StorageConfiguration;

public class ConfigurationConnector implements Types, Literals {
	private ConfigurationConnector() {
	}

	public static IConfiguration getContextConfiguration() throws ConfigurationConnectorException {
		ContextConfiguration configuration= null;

		try {
			configuration = new ContextConfiguration();
			// Switches the storage override on and makes S3 the default storage type.
			configuration.setDoAllowStorageOverride(new Boolean(true));
			configuration.setStorageType(new Integer(STORAGE_TYPE_S3));

		}
		catch (Exception e) {
			throw new ConfigurationConnectorException(e.getMessage());
		}

		return configuration;
	}
	
	/**
	 * S3 and Swift are supported. Any other type, or a null one, ends in
	 * ConfigurationConnectorException.
	 */
	public static IConfiguration getStorageConfiguration(StorageType type) throws ConfigurationConnectorException {
		IConfiguration configuration = null;
		
		try {
			switch (type) {
				case S3:
					// Prints to standard output on every S3 request, including requests that then
					// fail for a missing variable.
					System.out.println("populate storage manager configuration");
					configuration = new StorageConfiguration();
					
					String accessKey = System.getenv("AWS_ACCESS_KEY");

					String secretKey = System.getenv("AWS_SECRET_KEY");

					// Both variables must be present, and an empty string still counts as present.
					// When either is missing, the half-built object is discarded because the throw
					// skips the return.
					if (accessKey != null && secretKey != null) {
						((StorageConfiguration)configuration).setLocation("us-east-1");
						((StorageConfiguration)configuration).setAccessKey(accessKey);
						((StorageConfiguration)configuration).setSecretKey(secretKey);
						((StorageConfiguration)configuration).setBucket("ff-analytic");
					}
					else {
						throw new ConfigurationConnectorException("Failed to retrieve configuration from environment");
					}
					break;
				case SWIFT:
					com.zenlafen.platform.core.configuration.storage.swift.StorageConfiguration swiftConfiguration =
							new com.zenlafen.platform.core.configuration.storage.swift.StorageConfiguration();

					// The names Swift's own client uses.
					String authUrl = System.getenv("ST_AUTH");

					String user = System.getenv("ST_USER");

					String key = System.getenv("ST_KEY");

					// All three variables must be present. For example, ST_AUTH and ST_USER set
					// with ST_KEY unset throws. Empty strings still pass.
					if (authUrl != null && user != null && key != null) {
						swiftConfiguration.setAuthUrl(authUrl);
						swiftConfiguration.setUser(user);
						swiftConfiguration.setKey(key);
						configuration = swiftConfiguration;
					}
					else {
						throw new ConfigurationConnectorException("Failed to retrieve configuration from environment");
					}
					break;
				default:
					throw new ConfigurationConnectorException("Invalid storage type");
			}
		}
		catch (ConfigurationConnectorException cce) {
			// Rethrown unchanged so the missing-variable and invalid-type messages are not
			// rewrapped by the generic handler.
			throw cce;
		}
		catch (Exception e) {
			throw new ConfigurationConnectorException(e.getMessage());
		}

		return configuration;
	}

	/**
	 * Only EC2 is handled; ZENLAFEN and NOVA fall to the default branch and throw "Invalid compute
	 * type". It reads the same AWS_ACCESS_KEY and AWS_SECRET_KEY variables as the S3 storage path.
	 */
	public static IConfiguration getComputeConfiguration(ComputeType type) throws ConfigurationConnectorException {
		IConfiguration configuration = null;
		
		try {
			switch (type) {
				case EC2:
					configuration = new ComputeConfiguration();
					
					String accessKey = System.getenv("AWS_ACCESS_KEY");

					String secretKey = System.getenv("AWS_SECRET_KEY");

					if (accessKey != null && secretKey != null) {
						((ComputeConfiguration)configuration).setAccessKey(accessKey);
						((ComputeConfiguration)configuration).setSecretKey(secretKey);
					}
					else {
						throw new ConfigurationConnectorException("Failed to retrieve configuration from environment");
					}
					break;
				default:
					throw new ConfigurationConnectorException("Invalid compute type");
			}
		}
		catch (ConfigurationConnectorException cce) {
			throw cce;
		}
		catch (Exception e) {
			throw new ConfigurationConnectorException(e.getMessage());
		}

		return configuration;
	}
}
