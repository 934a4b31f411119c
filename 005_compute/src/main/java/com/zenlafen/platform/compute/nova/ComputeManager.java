package com.zenlafen.platform.compute.nova;

import com.zenlafen.platform.compute.MetadataComputeManager;

/**
 * Details of an OpenStack Nova instance: Nova serves the same EC2-style metadata paths at the same
 * address, so they come from the AWS metadata manager too.
 */
public class ComputeManager extends MetadataComputeManager {

    public ComputeManager() {
        super(MetadataType.AWS, TYPE_EC2, TYPE_OPENSTACK);
    }
}
