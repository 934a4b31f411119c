/*
 * A mutable holder for one machine's network identity: platform name, private and public IP
 * addresses and host names, and MAC address. IComputeManager.getLocalInstanceMetadata returns this
 * type. Every field starts null and stays null until its setter runs, so a reader must handle null
 * for any value its source did not set.
 */
package com.zenlafen.platform.common.models;

public class InstanceMetadata {

	private String m_platform = null;
	private String m_privateIpAddress = null;
	private String m_privateHostName = null;
	private String m_publicIpAddress = null;
	private String m_publicHostName = null;
	/**
	 * Stored as given; setters accept null and check no format.
	 */
	private String m_macAddress = null;
	
	public String getPlatform() {
		return m_platform;
	}

	public String getPrivateIpAddress() {
		return m_privateIpAddress;
	}

	public String getPrivateHostName() {
		return m_privateHostName;
	}

	public String getPublicIpAddress() {
		return m_publicIpAddress;
	}

	public String getPublicHostName() {
		return m_publicHostName;
	}

	public String getMacAddress() {
		return m_macAddress;
	}

	public void setPlatform(String platform) {
		this.m_platform = platform;
	}

	public void setPrivateIpAddress(String privateIpAddress) {
		this.m_privateIpAddress = privateIpAddress;
	}

	public void setPrivateHostName(String privateHostName) {
		this.m_privateHostName = privateHostName;
	}

	public void setPublicIpAddress(String publicIpAddress) {
		this.m_publicIpAddress = publicIpAddress;
	}

	public void setPublicHostName(String publicHostName) {
		this.m_publicHostName = publicHostName;
	}

	public void setMacAddress(String macAddress) {
		this.m_macAddress = macAddress;
	}
	
}
