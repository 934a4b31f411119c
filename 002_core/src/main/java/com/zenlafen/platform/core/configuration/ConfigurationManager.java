/*
 * Hands out IConfiguration objects through two static overloads, each accepting exactly one
 * ConfigurationType and delegating to ConfigurationConnector. CONTEXT goes through the
 * one-argument form, and STORAGE through the two-argument form, which also needs a StorageType.
 * Any failure other than its own exception type is logged with its stack trace and rethrown as
 * ConfigurationManagerException.
 */
package com.zenlafen.platform.core.configuration;

import com.zenlafen.core.common.service.LOGGER;
import com.zenlafen.platform.common.exceptions.ConfigurationManagerException;
import com.zenlafen.platform.common.interfaces.IConfiguration;
import com.zenlafen.platform.common.literals.Literals;
import com.zenlafen.platform.common.literals.Types;
import com.zenlafen.platform.core.connector.ConfigurationConnector;

public class ConfigurationManager implements Types, Literals {
	private ConfigurationManager() {
	}

	/**
	 * Only CONTEXT is accepted. Passing STORAGE here throws "Invalid configuration type", because
	 * storage needs the overload that takes a StorageType.
	 */
	public static IConfiguration getConfiguration(ConfigurationType type) throws ConfigurationManagerException {
		IConfiguration configuration = null;

		try {
			switch (type) {
				case CONTEXT:
					configuration = ConfigurationConnector.getContextConfiguration();
					break;
				default:
					throw new ConfigurationManagerException("Invalid configuration type");
			}
		}
		catch (ConfigurationManagerException ce) {
			throw ce;
		}
		catch (Exception e) {
			// Any other failure, including a NullPointerException from switching on a null type,
			// is logged and rewrapped with only its message.
			LOGGER.logStackTrace(e);
			throw new ConfigurationManagerException(e.getMessage());
		}

		return configuration;
	}

	public static IConfiguration getConfiguration(ConfigurationType configurationType, StorageType storageType) throws ConfigurationManagerException {
		IConfiguration configuration = null;

		try {
			switch (configurationType) {
				case STORAGE:
					configuration = ConfigurationConnector.getStorageConfiguration(storageType);
					break;
				default:
					throw new ConfigurationManagerException("Invalid configuration type");
			}
		}
		catch (ConfigurationManagerException ce) {
			throw ce;
		}
		catch (Exception e) {
			LOGGER.logStackTrace(e);
			throw new ConfigurationManagerException(e.getMessage());
		}

		return configuration;
	}
}
