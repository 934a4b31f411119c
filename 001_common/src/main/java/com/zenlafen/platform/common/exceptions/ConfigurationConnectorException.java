/*
 * Checked exception for configuration connector failures, carrying only a message.
 */
package com.zenlafen.platform.common.exceptions;

public class ConfigurationConnectorException extends Exception {

	public ConfigurationConnectorException(String message) {
		super(message);
	}

}
