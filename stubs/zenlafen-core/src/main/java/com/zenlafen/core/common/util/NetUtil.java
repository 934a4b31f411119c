/*
 * Stand-in for the network helpers of the maker's core library, which can't be had: only the
 * members this project calls, answering from this machine's own interfaces.
 */
package com.zenlafen.core.common.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;

public class NetUtil {

	private NetUtil() {
	}

	public static String getMachineHostname() throws UnknownHostException {
		return InetAddress.getLocalHost().getHostName();
	}

	/**
	 * An IPv4 address of the first interface that is up and not loopback, else the local host's.
	 */
	public static String getMachineIPAddress() throws SocketException, UnknownHostException {
		NetworkInterface networkInterface = getInterface();
		if (networkInterface == null) {
			return InetAddress.getLocalHost().getHostAddress();
		}
		return getIPv4Address(networkInterface).getHostAddress();
	}

	/**
	 * That interface's MAC as aa:bb:cc:dd:ee:ff, or null when there is none.
	 */
	public static String getMachineMacAddress() throws SocketException {
		NetworkInterface networkInterface = getInterface();
		byte[] mac = networkInterface == null ? null : networkInterface.getHardwareAddress();
		if (mac == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : mac) {
			sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
		}
		return sb.toString();
	}

	private static NetworkInterface getInterface() throws SocketException {
		for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			if (networkInterface.isUp() && !networkInterface.isLoopback() && getIPv4Address(networkInterface) != null) {
				return networkInterface;
			}
		}
		return null;
	}

	private static InetAddress getIPv4Address(NetworkInterface networkInterface) {
		for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
			if (address instanceof Inet4Address) {
				return address;
			}
		}
		return null;
	}
}
