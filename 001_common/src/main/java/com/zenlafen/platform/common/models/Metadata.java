/*
 * A mutable holder for what IMetadataManager.getMetadata returns: machine type, public and private
 * host names and IP addresses, network host and MAC address. It overlaps InstanceMetadata but
 * carries a machine type instead of a platform and adds a network host, so moving data between the
 * two classes means copying field by field.
 */
package com.zenlafen.platform.common.models;

public class Metadata {

	/**
	 * Every field starts null and keeps whatever its setter last passed, including null, with no
	 * checks.
	 */
	private String m_machineType = null;
	private String m_publicHostName = null;
	private String m_publicIpAddress = null;
	private String m_privateHostName = null;
	private String m_privateIpAddress = null;
	/**
	 * InstanceMetadata has no matching field, so this value is dropped by any conversion into that
	 * class.
	 */
	private String m_networkHost = null;
	private String m_macAddress = null;
	
	public Metadata() {
	}
	
	public String getMachineType() {
		return m_machineType;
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

	public String getNetworkHost() {
		return m_networkHost;
	}

	public void setMachineType(String machineType) {
		this.m_machineType = machineType;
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

	public void setNetworkHost(String networkHost) {
		this.m_networkHost = networkHost;
	}

}
