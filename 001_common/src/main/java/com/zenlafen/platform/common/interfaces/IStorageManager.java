/*
 * Sets out blob storage operations: store a local file under a path in a bucket, read a blob back
 * as a stream with an isHttpGet flag, check whether a key exists in a bucket, and list providers
 * or the URIs in a container. Every method, including open and close, can throw
 * StorageManagerException.
 */
package com.zenlafen.platform.common.interfaces;

import com.zenlafen.platform.common.exceptions.StorageManagerException;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.util.List;

public interface IStorageManager {

	public long putBlob(String destFilePath, String bucket, File file) throws StorageManagerException;

	public InputStream getBlob(String sourceFile, String bucket, boolean isHttpGet) throws StorageManagerException;

	public void open() throws StorageManagerException;

	public void close() throws StorageManagerException;

	public boolean ifExists(String key, String bucketName) throws StorageManagerException;

	public List<String> listProviders() throws StorageManagerException;

	public List<URI> listContainer(String container) throws StorageManagerException;

}
