/*
 * Implements the storage interface on S3. open() reads the S3 storage configuration and builds one
 * SDK client and one presigner that share its credentials and region. The blob and listing calls
 * use these, and close() releases both; before open() or after close() the fields are null. Every
 * SDK or I/O failure is rethrown as StorageManagerException carrying just the original message.
 */
package com.zenlafen.platform.storage.s3;

import com.zenlafen.platform.common.exceptions.StorageManagerException;
import com.zenlafen.platform.common.interfaces.IStorageManager;
import com.zenlafen.platform.common.literals.Literals;
import com.zenlafen.platform.common.literals.Types;
import com.zenlafen.platform.core.configuration.ConfigurationManager;
import com.zenlafen.platform.core.configuration.storage.s3.StorageConfiguration;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.core.sync.RequestBody;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.s3.S3Client;
import software.amazon.awssdk.services.s3.model.Bucket;
import software.amazon.awssdk.services.s3.model.GetObjectRequest;
import software.amazon.awssdk.services.s3.model.NoSuchKeyException;
import software.amazon.awssdk.services.s3.model.S3Object;
import software.amazon.awssdk.services.s3.presigner.S3Presigner;

/**
 * Stores blobs in S3 through the AWS SDK. The SDK takes the endpoint from its own setting
 * AWS_ENDPOINT_URL_S3, and AWS itself when that is unset.
 */
public class StorageManager implements IStorageManager, Types, Literals {

    /**
     * Built by open() and reset to null by close(); every blob and listing call goes through it.
     */
    private S3Client m_client = null;
    /**
     * Signs time-limited GET URLs for getBlob's HTTP path and is built alongside the client.
     */
    private S3Presigner m_presigner = null;

    public void open() throws StorageManagerException {
        try {
            // A missing S3 setting surfaces here as a ConfigurationManagerException, and the catch
            // below rewraps it with the same message.
            StorageConfiguration configuration = (StorageConfiguration) ConfigurationManager
                    .getConfiguration(ConfigurationType.STORAGE, StorageType.S3);
            StaticCredentialsProvider credentials = StaticCredentialsProvider.create(
                    AwsBasicCredentials.create(configuration.getAccessKey(), configuration.getSecretKey()));
            // The configured location is taken as the AWS region name for both the client and the
            // presigner.
            Region region = Region.of(configuration.getLocation());
            m_client = S3Client.builder().region(region).credentialsProvider(credentials).build();
            m_presigner = S3Presigner.builder().region(region).credentialsProvider(credentials).build();
        }
        catch(Exception e) {
            throw new StorageManagerException(e.getMessage());
        }
    }

    public void close() throws StorageManagerException {
        try {
            if(m_client != null) {
                m_client.close();
            }
            if(m_presigner != null) {
                m_presigner.close();
            }
        }
        catch(Exception e) {
            throw new StorageManagerException(e.getMessage());
        }
        finally {
            // Clearing in finally resets the manager even when a close throws, so open() can build
            // fresh clients afterwards.
            m_client = null;
            m_presigner = null;
        }
    }

    public long putBlob(String destFilePath, String bucket, File file) throws StorageManagerException {
        try {
            // The key is the destination path as given, slashes included, e.g. "sub/b.txt".
            m_client.putObject(request -> request.bucket(bucket).key(destFilePath), RequestBody.fromFile(file));
            // The count returned is the local file's length, e.g. 10 for a file holding "first
            // file", not a figure taken from S3's reply.
            return file.length();
        }
        catch(Exception e) {
            throw new StorageManagerException(e.getMessage());
        }
    }

    public InputStream getBlob(String sourceFile, String bucket, boolean isHttpGet) throws StorageManagerException {
        try {
            // One request serves both branches: the SDK call and the presigner take the same
            // bucket and key.
            GetObjectRequest request = GetObjectRequest.builder().bucket(bucket).key(sourceFile).build();
            if(!isHttpGet) {
                // The SDK's response stream holds its HTTP connection until the caller closes it.
                return m_client.getObject(request);
            }
            // A presigned URL lets a plain HTTP GET read the object.
            HttpURLConnection connection = (HttpURLConnection) m_presigner.presignGetObject(presign -> presign
                    .signatureDuration(Duration.ofMinutes(10)).getObjectRequest(request)).url().openConnection();
            // The signed URL is valid for ten minutes, and opening it is a plain GET with no SDK
            // credentials; an error status such as a missing key makes getInputStream throw.
            connection.setRequestMethod(HTTP_ACTION_GET);
            return connection.getInputStream();
        }
        catch(Exception e) {
            throw new StorageManagerException(e.getMessage());
        }
    }

    public boolean ifExists(String key, String bucketName) throws StorageManagerException {
        try {
            // HEAD reads only the object's metadata; an absent key arrives as NoSuchKeyException
            // and becomes false, while any other failure is rethrown.
            m_client.headObject(request -> request.bucket(bucketName).key(key));
            return true;
        }
        catch(NoSuchKeyException nske) {
            return false;
        }
        catch(Exception e) {
            throw new StorageManagerException(e.getMessage());
        }
    }

    public List<String> listProviders() throws StorageManagerException {
        List<String> providers = new ArrayList<String>();
        try {
            // The names of the account's buckets are what this interface calls providers.
            for(Bucket bucket : m_client.listBuckets().buckets()) {
                providers.add(bucket.name());
            }
        }
        catch(Exception e) {
            throw new StorageManagerException(e.getMessage());
        }
        return providers;
    }

    public List<URI> listContainer(String container) throws StorageManagerException {
        List<URI> uris = new ArrayList<URI>();
        try {
            // The paginator's contents() fetches further pages as the loop advances, so every key
            // in the bucket is listed, not just the first page.
            for(S3Object object : m_client.listObjectsV2Paginator(request -> request.bucket(container)).contents()) {
                uris.add(new URI("s3", container, "/" + object.key(), null));
            }
        }
        catch(Exception e) {
            throw new StorageManagerException(e.getMessage());
        }
        return uris;
    }
}
