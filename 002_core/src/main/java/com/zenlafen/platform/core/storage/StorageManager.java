/*
 * Turns an integer storage code into a StorageType and then into an IStorageManager implementation
 * loaded by class name at runtime. Callers resolve the type with getStorageType and pass it to
 * getStorageManager, which creates a new instance on every call and keeps no state.
 */
package com.zenlafen.platform.core.storage;

import com.zenlafen.platform.common.exceptions.StorageManagerException;
import com.zenlafen.platform.common.interfaces.IStorageManager;
import com.zenlafen.platform.common.literals.Literals;
import com.zenlafen.platform.common.literals.Types;

/**
 * Instantiates Storage Manager objects of various types
 * 
 * Each type supports the interface IStorageManager
 * 
 * Factory pattern
 * 
 * 
 */
public class StorageManager implements Types, Literals {

    /**
     * Default (private) ctor prevents external instances of this class
     */
    private StorageManager() {
        super();
    }

    /**
     * Maps 1 to S3, 2 to ZENLAFEN and 3 to SWIFT. Any other value throws. These codes differ
     * from the metadata type codes.
     */
    public static StorageType getStorageType(int iType)
            throws StorageManagerException {

        StorageType type = null;

        switch (iType) {
        case STORAGE_TYPE_S3:
            type = StorageType.S3;
            break;
        case STORAGE_TYPE_ZENLAFEN:
            type = StorageType.ZENLAFEN;
            break;
        case STORAGE_TYPE_SWIFT:
            type = StorageType.SWIFT;
            break;
        default:
            throw new StorageManagerException("Invalid type " + iType);
        }

        return type;
    }

    /**
     * Each case loads its implementation by fully qualified name and instantiates it through the
     * no-argument constructor. Those modules need not be compile-time dependencies, but they must
     * be on the runtime classpath.
     */
    public static IStorageManager getStorageManager(StorageType type)
            throws StorageManagerException {

        IStorageManager storageManager = null;

        Class clazz = null;
        try {
            switch (type) {
            case S3:

                clazz = Class
                        .forName("com.zenlafen.platform.storage.s3.StorageManager");
                storageManager = (IStorageManager) clazz.newInstance();

                break;
            case ZENLAFEN:

                clazz = Class
                        .forName("com.zenlafen.platform.storage.zenlafen.StorageManager");
                storageManager = (IStorageManager) clazz.newInstance();

                break;
            case SWIFT:

                clazz = Class
                        .forName("com.zenlafen.platform.storage.swift.StorageManager");
                storageManager = (IStorageManager) clazz.newInstance();

                break;
            default:
                throw new StorageManagerException("Invalid storage type "
                        + type);
            }
        } catch (StorageManagerException sme) {
            // The exception is rethrown unchanged, so the one from the default case keeps its
            // message instead of being caught again by the generic handler.
            throw sme;
        } catch (Exception e) {
            // Any other failure, such as ClassNotFoundException, a failed cast to IStorageManager
            // or a NullPointerException from a null type, is converted here, keeping only its
            // message.
            throw new StorageManagerException(e.getMessage());
        }

        return storageManager;
    }

}
