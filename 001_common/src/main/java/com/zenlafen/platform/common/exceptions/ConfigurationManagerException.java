/*
 * Checked exception for configuration manager failures, carrying only a message.
 */
package com.zenlafen.platform.common.exceptions;

public class ConfigurationManagerException extends Exception {

	public ConfigurationManagerException(String message) {
		super(message);
	}

}
