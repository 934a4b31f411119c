/*
 * Shared constants: int codes for storage, compute and metadata kinds, string names for machine
 * types, and fixed strings for network lookups and HTTP requests. Because this is an interface,
 * every field is implicitly public static final, and a class that implements it can use the names
 * without qualifying them.
 */
package com.zenlafen.platform.common.literals;

public interface Literals {

	/**
	 * These codes are separate from the values in Types and do not always match them:
	 * STORAGE_TYPE_ZENLAFEN is 2 here, but Types.StorageType.ZENLAFEN carries 3, so the two cannot
	 * be swapped.
	 */
	public static final int STORAGE_TYPE_S3 = 1;
	public static final int STORAGE_TYPE_ZENLAFEN = 2;
	public static final int STORAGE_TYPE_SWIFT = 3;

	public static final int COMPUTE_TYPE_EC2 = 1;
	public static final int COMPUTE_TYPE_ZENLAFEN = 2;
	public static final int COMPUTE_TYPE_NOVA = 3;

	public static final int METADATA_TYPE_AWS = 1;
	public static final int METADATA_TYPE_OPENSTACK = 2;
	public static final int METADATA_TYPE_NATIVE = 3;
	public static final int METADATA_TYPE_CLOUDSTACK = 4;

	/**
	 * Machine type names are plain strings, so comparing them is case-sensitive unless the caller
	 * normalizes the case.
	 */
	public static final String TYPE_NATIVE = "native";
	public static final String TYPE_SIMULATE_EC2 = "simulate-ec2";
	
	public static final String TYPE_LOCAL = "local";
	public static final String TYPE_AWS = "aws";
	public static final String TYPE_EC2 = "ec2";
	public static final String TYPE_CLOUDSTACK = "cloudstack";
	public static final String TYPE_OPENSTACK = "openstack";
	
	public static final String MACADDRESS_NOT_FOUND = "macaddress.not.found";
	public static final String LOCALHOST = "localhost";
	public static final String EC2_URL = "http://169.254.169.254/latest/meta-data/";

	/**
	 * Names of individual network values, kept as plain strings.
	 */
	public static final String LOCAL_HOSTNAME = "local-hostname";
	public static final String LOCAL_IPV4 = "local-ipv4";
	public static final String MAC = "mac";
	public static final String PUBLIC_HOSTNAME = "public-hostname";
	public static final String PUBLIC_IPV4 = "public-ipv4";

	public static final String HTTP_ACTION_GET = "GET";
	public static final String HTTP_HEADER_CONTENT_LENGTH = "Content-Length";

	public static final String ETH0 = "eth0";
	public static final String ALL = "0.0.0.0";

}
