package com.zenlafen.platform.common.interfaces;

import com.zenlafen.platform.common.exceptions.MetadataManagerException;
import com.zenlafen.platform.common.models.Metadata;

/**
 * Looks up metadata for a machine type, such as "local" or "ec2", raising MetadataManagerException
 * on failure.
 */
public interface IMetadataManager {

	public Metadata getMetadata(String machineType) throws MetadataManagerException;
	
}
