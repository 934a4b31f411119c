/*
 * Each subclass fixes three values at construction. For example, the Nova manager asks the AWS
 * metadata manager for the ec2 machine type, yet reports the platform openstack. Every
 * getLocalInstanceMetadata call goes through the core factory and copies five address fields onto
 * a new InstanceMetadata.
 */
package com.zenlafen.platform.compute;

import com.zenlafen.platform.common.exceptions.ComputeManagerException;
import com.zenlafen.platform.common.interfaces.IComputeManager;
import com.zenlafen.platform.common.literals.Literals;
import com.zenlafen.platform.common.literals.Types;
import com.zenlafen.platform.common.models.InstanceMetadata;
import com.zenlafen.platform.common.models.Metadata;
import com.zenlafen.platform.core.metadata.MetadataManager;

/**
 * The compute managers' common part: each one gets this instance's details from a metadata
 * manager, through the core's factory, and reports them under its own platform.
 */
public abstract class MetadataComputeManager implements IComputeManager, Types, Literals {

    /**
     * Selects which metadata manager the core factory returns.
     */
    private final MetadataType m_metadataType;
    /**
     * Passed to getMetadata, which refuses a name its manager does not handle.
     */
    private final String m_machineType;
    /**
     * Reported as the platform whatever manager supplied the metadata.
     */
    private final String m_platform;

    protected MetadataComputeManager(MetadataType metadataType, String machineType, String platform) {
        m_metadataType = metadataType;
        m_machineType = machineType;
        m_platform = platform;
    }

    public InstanceMetadata getLocalInstanceMetadata() throws ComputeManagerException {
        InstanceMetadata instanceMetadata = new InstanceMetadata();
        try {
            // Machine type and network host are not copied, so the result carries only the
            // platform and the five address fields.
            Metadata metadata = MetadataManager.getMetadataManager(m_metadataType).getMetadata(m_machineType);
            instanceMetadata.setPlatform(m_platform);
            instanceMetadata.setPrivateIpAddress(metadata.getPrivateIpAddress());
            instanceMetadata.setPrivateHostName(metadata.getPrivateHostName());
            instanceMetadata.setPublicIpAddress(metadata.getPublicIpAddress());
            instanceMetadata.setPublicHostName(metadata.getPublicHostName());
            instanceMetadata.setMacAddress(metadata.getMacAddress());
        }
        catch(Exception e) {
            // Any failure, including a refused machine type, becomes a ComputeManagerException
            // with only the original message, and no partly filled result is returned.
            throw new ComputeManagerException(e.getMessage());
        }
        return instanceMetadata;
    }
}
