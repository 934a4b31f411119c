/*
 * Stand-in for the logger of the maker's core library, which can't be had: only the member this
 * project calls, logging through java.util.logging.
 */
package com.zenlafen.core.common.service;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LOGGER {

	private static final Logger m_logger = Logger.getLogger(LOGGER.class.getName());

	private LOGGER() {
	}

	public static void logStackTrace(Throwable t) {
		m_logger.log(Level.SEVERE, t.getMessage(), t);
	}
}
