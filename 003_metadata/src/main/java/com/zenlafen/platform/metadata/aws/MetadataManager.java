/*
 * Builds a Metadata record for an EC2 instance by sending one HTTP GET per field to the instance
 * metadata service. Each private getter passes its own path constant to get, which joins it to the
 * base address and returns the body as text. Because get turns every failure into null, a field
 * that can't be read is left null instead of aborting the whole record. getPrivateHostName is
 * called twice, so the service gets two separate requests for that value.
 */
package com.zenlafen.platform.metadata.aws;

import com.zenlafen.platform.common.exceptions.MetadataManagerException;
import com.zenlafen.platform.common.interfaces.IMetadataManager;
import com.zenlafen.platform.common.literals.Literals;
import com.zenlafen.platform.common.literals.Types;
import com.zenlafen.platform.common.models.Metadata;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MetadataManager implements IMetadataManager, Types, Literals {

    public Metadata getMetadata(String machineType) throws MetadataManagerException {
        Metadata metadata = new Metadata();
        try {
            // The machine type is always set to the EC2 constant; the machineType argument is
            // never read.
            metadata.setMachineType(TYPE_EC2);
            metadata.setNetworkHost(getPrivateHostName());
            metadata.setPrivateHostName(getPrivateHostName());
            metadata.setPrivateIpAddress(getPrivateIpAddress());
            metadata.setMacAddress(getMacAddress());
            metadata.setPublicIpAddress(getPublicIpAddress());
            metadata.setPublicHostName(getPublicHostName());
        }
        catch(Exception e) {
            // Only the exception's message is carried over into the MetadataManagerException, not
            // its type.
            throw new MetadataManagerException(e.getMessage());
        }
        return metadata;
    }

    private String getPrivateIpAddress() {
        return get(LOCAL_IPV4);
    }

    private String getPrivateHostName() {
        return get(LOCAL_HOSTNAME);
    }

    private String getPublicIpAddress() {
        return get(PUBLIC_IPV4);
    }

    private String getPublicHostName() {
        return get(PUBLIC_HOSTNAME);
    }

    private String getMacAddress() {
        return get(MAC);
    }

    // Reads one value from the EC2 instance metadata service; returns null on any failure
    private String get(String command) {
        HttpURLConnection connection = null;
        InputStream is = null;
        String response = null;
        try {
            // The service's base address can be set, as the AWS SDKs do, through the environment.
            String endpoint = System.getenv("AWS_EC2_METADATA_SERVICE_ENDPOINT");
            // Without the environment variable, the EC2_URL constant is the base; with it, the
            // path "/latest/meta-data/" is added to the variable's value, and the command path
            // goes on the end in both cases.
            String url = (endpoint == null ? EC2_URL : endpoint + "/latest/meta-data/") + command;
            URL directoryUrl = new URL(url);
            connection = (HttpURLConnection)directoryUrl.openConnection();
            connection.setRequestMethod(HTTP_ACTION_GET);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.connect();
            try {
                is = connection.getInputStream();
            }
            catch(Exception ignore) {
                // getInputStream throws on an error status or a failed connection; returning here
                // still runs the finally block, which closes the connection.
                return null;
            }
            byte[] bytes = new byte[1024];
            // The loop stops after reading exactly Content-Length bytes. If that header is missing
            // or not a number, parseInt throws and the outer catch returns null.
            int bytesRead = -1, totalBytesRead = 0, totalBytes = Integer.parseInt(connection.getHeaderField(HTTP_HEADER_CONTENT_LENGTH));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while(totalBytesRead < totalBytes) {
                bytesRead = is.read(bytes);
                // If the stream ends before Content-Length is reached, read returns -1 and this
                // write throws, so the call returns null instead of a short value.
                baos.write(bytes, 0, bytesRead);
                totalBytesRead += bytesRead;
            }
            // The bytes are decoded with the platform's default charset.
            response = new String(baos.toByteArray());
        }
        catch(Exception e) {
            return null;
        }
        finally {
            try {
                if(connection != null) {
                    connection.disconnect();
                }
                if(is != null) {
                    is.close();
                }
            }
            catch(Exception e) {
            }
        }
        return response;
    }
}
