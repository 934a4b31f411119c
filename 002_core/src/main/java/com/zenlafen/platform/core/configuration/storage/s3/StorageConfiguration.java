/*
 * Holds the S3 settings that ConfigurationConnector.getStorageConfiguration fills in. The
 * credentials come from environment variables, and the region and bucket are fixed values. Every
 * field stays null until set.
 */
package com.zenlafen.platform.core.configuration.storage.s3;

import com.zenlafen.platform.common.interfaces.IConfiguration;

public class StorageConfiguration implements IConfiguration {
	private String m_accessKey = null;
	private String m_secretKey = null;
	/**
	 * ConfigurationConnector never sets this field, so it stays null on configurations built
	 * there.
	 */
	private String m_key = null;
	private String m_bucket = null;
	private String m_location = null;
	
	public String getAccessKey() {
		return m_accessKey;
	}

	public String getSecretKey() {
		return m_secretKey;
	}

	public String getKey() {
		return m_key;
	}

	public String getBucket() {
		return m_bucket;
	}

	public String getLocation() {
		return m_location;
	}

	public void setAccessKey(String param) {
		m_accessKey = param;
	}

	public void setSecretKey(String param) {
		m_secretKey = param;
	}
	
	public void setKey(String param) {
		m_key = param;
	}
		
	public void setBucket(String param) {
		m_bucket = param;
	}
	
	public void setLocation(String param) {
		m_location = param;
	}
}
