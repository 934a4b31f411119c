/*
 * Implements the storage interface on a Swift account through plain HttpURLConnection requests.
 * open() trades the configured user and key for a storage URL and a token, and both stay in fields
 * until close() clears them. Each later request URL is built from that storage URL plus bucket and
 * key. Every response passes one status check that turns any non-2xx into an IOException naming
 * method, URL and status, and each public method rewraps it as StorageManagerException with that
 * message.
 */
package com.zenlafen.platform.storage.swift;

import com.zenlafen.platform.common.exceptions.StorageManagerException;
import com.zenlafen.platform.common.interfaces.IStorageManager;
import com.zenlafen.platform.common.literals.Literals;
import com.zenlafen.platform.common.literals.Types;
import com.zenlafen.platform.core.configuration.ConfigurationManager;
import com.zenlafen.platform.core.configuration.storage.swift.StorageConfiguration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Stores blobs in OpenStack Swift over its HTTP API. open() authenticates with TempAuth and every
 * later request sends the token it gives.
 */
public class StorageManager implements IStorageManager, Types, Literals {

    /**
     * Base URL of the account, taken from the X-Storage-Url header of the auth reply; null before
     * open() and after close().
     */
    private String m_storageUrl = null;
    /**
     * connect() sends it as X-Auth-Token whenever it is non-null.
     */
    private String m_authToken = null;

    public void open() throws StorageManagerException {
        try {
            StorageConfiguration configuration = (StorageConfiguration) ConfigurationManager
                    .getConfiguration(ConfigurationType.STORAGE, StorageType.SWIFT);
            // The auth request is a GET that carries the credentials as headers; no token is held
            // yet on a first open(), so connect() adds none.
            HttpURLConnection connection = connect(configuration.getAuthUrl(), HTTP_ACTION_GET);
            connection.setRequestProperty("X-Auth-User", configuration.getUser());
            connection.setRequestProperty("X-Auth-Key", configuration.getKey());
            // A wrong key fails here as "GET <auth URL>: 401 Unauthorized", the ending
            // SwiftWrongKeyTest looks for.
            check(connection);
            // Both headers are read only after the 2xx check, so a failed login leaves the fields
            // as they were.
            m_storageUrl = connection.getHeaderField("X-Storage-Url");
            m_authToken = connection.getHeaderField("X-Auth-Token");
        }
        catch(Exception e) {
            throw new StorageManagerException(e.getMessage());
        }
    }

    /**
     * Only forgets the URL and token; it makes no request to Swift.
     */
    public void close() throws StorageManagerException {
        m_storageUrl = null;
        m_authToken = null;
    }

    public long putBlob(String destFilePath, String bucket, File file) throws StorageManagerException {
        try {
            // The object URL is storage URL / bucket / key, e.g. <storage
            // URL>/ff-analytic/sub/b.txt, with the key's slashes becoming path segments.
            HttpURLConnection connection = connect(m_storageUrl + "/" + bucket + "/" + destFilePath, "PUT");
            connection.setDoOutput(true);
            // Fixed-length streaming sends the Content-Length up front and streams the body
            // instead of buffering the whole file in memory.
            connection.setFixedLengthStreamingMode(file.length());
            long bytes = 0;
            try(OutputStream os = connection.getOutputStream()) {
                // Files.copy returns the bytes written, and that is the count returned, e.g. 11
                // for "second file".
                bytes = Files.copy(file.toPath(), os);
            }
            // The status is read only after the body stream has been closed, which completes the
            // upload.
            check(connection);
            return bytes;
        }
        catch(Exception e) {
            throw new StorageManagerException(e.getMessage());
        }
    }

    // Swift is HTTP either way, so isHttpGet changes nothing.
    public InputStream getBlob(String sourceFile, String bucket, boolean isHttpGet) throws StorageManagerException {
        try {
            HttpURLConnection connection = connect(m_storageUrl + "/" + bucket + "/" + sourceFile, HTTP_ACTION_GET);
            // Checking before getInputStream turns a missing object into an IOException naming the
            // GET, its URL and Swift's 404.
            check(connection);
            return connection.getInputStream();
        }
        catch(Exception e) {
            throw new StorageManagerException(e.getMessage());
        }
    }

    public boolean ifExists(String key, String bucketName) throws StorageManagerException {
        try {
            HttpURLConnection connection = connect(m_storageUrl + "/" + bucketName + "/" + key, "HEAD");
            // 404 is the one status that means absent; any other non-2xx, such as a 401, is
            // rethrown by check.
            if(connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                return false;
            }
            check(connection);
            return true;
        }
        catch(Exception e) {
            throw new StorageManagerException(e.getMessage());
        }
    }

    public List<String> listProviders() throws StorageManagerException {
        try {
            // A GET of the account URL lists its containers, which this interface calls providers.
            return list(m_storageUrl);
        }
        catch(Exception e) {
            throw new StorageManagerException(e.getMessage());
        }
    }

    public List<URI> listContainer(String container) throws StorageManagerException {
        try {
            String url = m_storageUrl + "/" + container;
            // Each listed object name is appended to the container URL, e.g. name sub/b.txt in
            // container ff-analytic gives <storage URL>/ff-analytic/sub/b.txt.
            return list(url).stream().map(name -> URI.create(url + "/" + name)).collect(Collectors.toList());
        }
        catch(Exception e) {
            throw new StorageManagerException(e.getMessage());
        }
    }

    private HttpURLConnection connect(String url, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        // Caching is off so each HEAD and GET reaches Swift rather than a cached reply.
        connection.setUseCaches(false);
        // The token is null until open() succeeds and again after close(), so the auth request
        // itself goes out without one.
        if(m_authToken != null) {
            connection.setRequestProperty("X-Auth-Token", m_authToken);
        }
        return connection;
    }

    // Any answer but a success is a failure that names the request and Swift's status.
    private static void check(HttpURLConnection connection) throws IOException {
        // getResponseCode() sends the request if it has not been sent yet, and for a streamed PUT
        // it waits for Swift's answer.
        int code = connection.getResponseCode();
        // Any 2xx passes, so 201 from a PUT and 204 from an empty listing both count as success.
        if(code < 200 || code > 299) {
            throw new IOException(connection.getRequestMethod() + " " + connection.getURL() + ": " + code + " "
                    + connection.getResponseMessage());
        }
    }

    // A GET of an account or a container lists its names, one a line.
    private List<String> list(String url) throws IOException {
        HttpURLConnection connection = connect(url, HTTP_ACTION_GET);
        check(connection);
        // The body is read whole, and an empty body yields an empty list.
        try(InputStream is = connection.getInputStream()) {
            return new String(is.readAllBytes(), StandardCharsets.UTF_8).lines().collect(Collectors.toList());
        }
    }
}
