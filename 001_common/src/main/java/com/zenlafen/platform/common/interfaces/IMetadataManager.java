package com.zenlafen.platform.common.interfaces;

import com.zenlafen.platform.common.exceptions.MetadataManagerException;
import com.zenlafen.platform.common.models.Metadata;

/**
 * Looks up metadata keyed by a network host, raising MetadataManagerException on failure.
 */
public interface IMetadataManager {

	public Metadata getMetadata(String networkHost) throws MetadataManagerException;
	
}
