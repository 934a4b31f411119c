/*
 * Holds the context settings as nullable boxed values, so an unset field stays null instead of
 * taking a primitive default. Context unboxes the storage override flag and passes the storage
 * type code to StorageManager.getStorageType.
 */
package com.zenlafen.platform.core.configuration.context;

import com.zenlafen.platform.common.interfaces.IConfiguration;

public class ContextConfiguration implements IConfiguration {
	private Boolean m_doAllowStorageOverride = null;
	private Integer m_storageType = null;
	private Boolean m_doAllowComputeOverride = null;
	/**
	 * ConfigurationConnector.getContextConfiguration leaves this and the compute override flag
	 * null, and Context reads neither.
	 */
	private Integer m_computeType = null;
	
	public Boolean getDoAllowStorageOverride() {
		return m_doAllowStorageOverride;
	}
	
	public Integer getStorageType() {
		return m_storageType;
	}
	
	public Boolean getDoAllowComputeOverride() {
		return m_doAllowComputeOverride;
	}

	public Integer getComputeType() {
		return m_computeType;
	}
	
	public void setDoAllowStorageOverride(Boolean param) {
		m_doAllowStorageOverride = param;
	}
	
	public void setStorageType(Integer param) {
		m_storageType = param;
	}

	public void setDoAllowComputeOverride(Boolean param) {
		m_doAllowComputeOverride = param;
	}

	public void setComputeType(Integer param) {
		m_computeType = param;
	}
}
