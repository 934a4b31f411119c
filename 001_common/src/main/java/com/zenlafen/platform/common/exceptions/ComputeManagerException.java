/*
 * Checked exception for compute manager failures, carrying only a message.
 */
package com.zenlafen.platform.common.exceptions;

public class ComputeManagerException extends Exception {

	public ComputeManagerException(String message) {
		super(message);
	}

}
