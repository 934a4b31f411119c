package com.zenlafen.platform.compute.zenlafen;

import com.zenlafen.platform.compute.MetadataComputeManager;

/**
 * Details of this machine, from the NATIVE metadata manager.
 */
public class ComputeManager extends MetadataComputeManager {

    public ComputeManager() {
        super(MetadataType.NATIVE, TYPE_LOCAL, TYPE_LOCAL);
    }
}
