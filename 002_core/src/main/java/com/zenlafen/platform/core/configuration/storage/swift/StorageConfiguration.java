package com.zenlafen.platform.core.configuration.storage.swift;

import com.zenlafen.platform.common.interfaces.IConfiguration;

/**
 * Holds Swift settings. ConfigurationConnector fills the TempAuth URL, user and key from
 * environment variables.
 */
public class StorageConfiguration implements IConfiguration {
	private String m_authUrl = null;
	private String m_user = null;
	private String m_key = null;

	public String getAuthUrl() {
		return m_authUrl;
	}

	public String getUser() {
		return m_user;
	}

	public String getKey() {
		return m_key;
	}

	public void setAuthUrl(String param) {
		m_authUrl = param;
	}

	public void setUser(String param) {
		m_user = param;
	}

	public void setKey(String param) {
		m_key = param;
	}
}
