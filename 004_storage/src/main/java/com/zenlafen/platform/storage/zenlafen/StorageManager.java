package com.zenlafen.platform.storage.zenlafen;

import com.zenlafen.platform.common.exceptions.StorageManagerException;
import com.zenlafen.platform.common.interfaces.IStorageManager;
import com.zenlafen.platform.common.literals.Literals;
import com.zenlafen.platform.common.literals.Types;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The platform's native store on this machine's file system: a bucket or container is a folder, as
 * given (relative to the working directory, or absolute), and a key is a file path inside it. Its
 * configuration carries no settings, so it reads none.
 */
public class StorageManager implements IStorageManager, Types, Literals {

    public void open() throws StorageManagerException {
    }

    public void close() throws StorageManagerException {
    }

    public long putBlob(String destFilePath, String bucket, File file) throws StorageManagerException {
        try(InputStream is = Files.newInputStream(file.toPath())) {
            Path path = Paths.get(bucket, destFilePath);
            Files.createDirectories(path.getParent());
            return Files.copy(is, path, StandardCopyOption.REPLACE_EXISTING);
        }
        catch(Exception e) {
            throw new StorageManagerException(e.getMessage());
        }
    }

    // A local file has no HTTP side, so isHttpGet changes nothing.
    public InputStream getBlob(String sourceFile, String bucket, boolean isHttpGet) throws StorageManagerException {
        try {
            return Files.newInputStream(Paths.get(bucket, sourceFile));
        }
        catch(Exception e) {
            throw new StorageManagerException(e.getMessage());
        }
    }

    public boolean ifExists(String key, String bucketName) throws StorageManagerException {
        try {
            return Files.isRegularFile(Paths.get(bucketName, key));
        }
        catch(Exception e) {
            throw new StorageManagerException(e.getMessage());
        }
    }

    // The containers are the folders in the working directory.
    public List<String> listProviders() throws StorageManagerException {
        try(Stream<Path> paths = Files.list(Paths.get(""))) {
            return paths.filter(Files::isDirectory).map(path -> path.getFileName().toString()).collect(Collectors.toList());
        }
        catch(Exception e) {
            throw new StorageManagerException(e.getMessage());
        }
    }

    public List<URI> listContainer(String container) throws StorageManagerException {
        try(Stream<Path> paths = Files.walk(Paths.get(container))) {
            return paths.filter(Files::isRegularFile).map(Path::toUri).collect(Collectors.toList());
        }
        catch(Exception e) {
            throw new StorageManagerException(e.getMessage());
        }
    }
}
