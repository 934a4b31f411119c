/*
 * Turns a metadata type selector, either an integer code or a type-name string, into a
 * MetadataType and then into an IMetadataManager implementation loaded by class name at runtime.
 * Callers first resolve a MetadataType with getMetadataType or toMetadataType, then pass it to
 * getMetadataManager. That method builds a new instance on every call, and no state is kept
 * between calls.
 */
package com.zenlafen.platform.core.metadata;

import com.zenlafen.platform.common.exceptions.MetadataManagerException;
import com.zenlafen.platform.common.interfaces.IMetadataManager;
import com.zenlafen.platform.common.literals.Literals;
import com.zenlafen.platform.common.literals.Types;

/**
 * Instantiates Metadata Manager objects of various types
 * 
 * Each type supports the interface IMetadataManager
 * 
 * Factory pattern
 * 
 * 
 */
public class MetadataManager implements Types, Literals {

    /**
     * Default (private) ctor prevents external instances of this class
     */
    private MetadataManager() {
        super();
    }

    /**
     * Each of the four recognised codes maps to one MetadataType, and any other int throws, so
     * this method never returns null.
     */
    public static MetadataType getMetadataType(int iType)
            throws MetadataManagerException {

        MetadataType type = null;

        switch (iType) {
        case METADATA_TYPE_AWS:
            type = MetadataType.AWS;
            break;
        case METADATA_TYPE_OPENSTACK:
            type = MetadataType.OPENSTACK;
            break;
        case METADATA_TYPE_NATIVE:
            type = MetadataType.NATIVE;
            break;
        case METADATA_TYPE_CLOUDSTACK:
            type = MetadataType.CLOUDSTACK;
            break;
        default:
            throw new MetadataManagerException("Invalid type " + iType);
        }

        return type;
    }

    /**
     * Matching is by exact, case-sensitive String.equals against the literal constants, so a null
     * argument fails with a NullPointerException before any check. Names for CloudStack or
     * OpenStack are rejected as not supported, although getMetadataManager has cases for both, so
     * those types are reached only through getMetadataType.
     */
    public static MetadataType toMetadataType(String type)
            throws MetadataManagerException {

        MetadataType metadataType = null;

        if (type.equals(TYPE_LOCAL) || type.equals(TYPE_NATIVE)
                || type.equals(TYPE_SIMULATE_EC2)) {
            metadataType = MetadataType.NATIVE;
        } else if (type.equals(TYPE_EC2) || type.equals(TYPE_AWS)) {
            metadataType = MetadataType.AWS;
        } else if (type.equals(TYPE_CLOUDSTACK) || type.equals(TYPE_OPENSTACK)) {
            throw new MetadataManagerException("Type[" + type
                    + "] not supported");
        } else {
            throw new MetadataManagerException("Type[" + type + "] unkown");
        }

        return metadataType;
    }

    public static IMetadataManager getMetadataManager(MetadataType type)
            throws MetadataManagerException {

        IMetadataManager metadataManager = null;

        Class clazz = null;
        try {
            switch (type) {
            case AWS:

                // The class is looked up by name at runtime, so the implementation module must be
                // on the classpath and have an accessible no-argument constructor, or the failure
                // is wrapped below.
                clazz = Class
                        .forName("com.zenlafen.platform.metadata.aws.MetadataManager");
                metadataManager = (IMetadataManager) clazz.newInstance();

                break;
            case OPENSTACK:

                clazz = Class
                        .forName("com.zenlafen.platform.metadata.openstack.MetadataManager");
                metadataManager = (IMetadataManager) clazz.newInstance();

                break;
            case NATIVE:

                clazz = Class
                        .forName("com.zenlafen.platform.metadata.nativ.MetadataManager");
                metadataManager = (IMetadataManager) clazz.newInstance();

                break;
            case CLOUDSTACK:

                clazz = Class
                        .forName("com.zenlafen.platform.metadata.cloudstack.MetadataManager");
                metadataManager = (IMetadataManager) clazz.newInstance();

                break;
            default:
                throw new MetadataManagerException("Invalid metadata type "
                        + type);
            }
        } catch (MetadataManagerException mme) {
            // The exception is rethrown as is, so the one thrown by the default case is not
            // wrapped again by the generic handler below.
            throw mme;
        } catch (Exception e) {
            // Reflection failures, a failed cast and a NullPointerException from switching on a
            // null type all end up here, and only the message is kept, not the original exception
            // as cause.
            throw new MetadataManagerException(e.getMessage());
        }

        return metadataManager;
    }

}
