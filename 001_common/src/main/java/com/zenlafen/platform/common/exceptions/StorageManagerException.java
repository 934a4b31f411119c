/*
 * Checked exception for storage manager failures, carrying only a message.
 */
package com.zenlafen.platform.common.exceptions;

public class StorageManagerException extends Exception {

	public StorageManagerException(String message) {
		super(message);
	}

}
