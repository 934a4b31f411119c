/*
 * Checked exception for context failures, carrying only a message.
 */
package com.zenlafen.platform.common.exceptions;

public class ContextException extends Exception {

	public ContextException(String message) {
		super(message);
	}

}
