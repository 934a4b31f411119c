/*
 * Holds the access and secret key pair that ConfigurationConnector.getComputeConfiguration reads
 * from the environment for the EC2 compute type; both stay null until set.
 */
package com.zenlafen.platform.core.configuration.compute.ec2;

import com.zenlafen.platform.common.interfaces.IConfiguration;

public class ComputeConfiguration implements IConfiguration {
	private String m_accessKey = null;
	private String m_secretKey = null;

	public String getAccessKey() {
		return m_accessKey;
	}

	public String getSecretKey() {
		return m_secretKey;
	}

	public void setAccessKey(String param) {
		m_accessKey = param;
	}

	public void setSecretKey(String param) {
		m_secretKey = param;
	}
}
