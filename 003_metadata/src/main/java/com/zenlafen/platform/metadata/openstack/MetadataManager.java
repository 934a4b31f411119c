/*
 * Returns a newly constructed Metadata for any machineType, including null, without lookups or
 * exceptions, so every field keeps whatever default Metadata gives it.
 */
package com.zenlafen.platform.metadata.openstack;

import com.zenlafen.platform.common.exceptions.MetadataManagerException;
import com.zenlafen.platform.common.interfaces.IMetadataManager;
import com.zenlafen.platform.common.literals.Literals;
import com.zenlafen.platform.common.literals.Types;
import com.zenlafen.platform.common.models.Metadata;

public class MetadataManager implements IMetadataManager, Types, Literals {

    public Metadata getMetadata(String machineType) throws MetadataManagerException {
        Metadata metadata = new Metadata();
        return metadata;
    }
}
