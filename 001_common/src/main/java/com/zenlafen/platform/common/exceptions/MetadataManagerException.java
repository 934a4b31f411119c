/*
 * Checked exception for metadata manager failures, carrying only a message.
 */
package com.zenlafen.platform.common.exceptions;

public class MetadataManagerException extends Exception {

	public MetadataManagerException(String message) {
		super(message);
	}

}
