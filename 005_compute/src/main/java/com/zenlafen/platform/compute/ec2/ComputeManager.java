package com.zenlafen.platform.compute.ec2;

import com.zenlafen.platform.compute.MetadataComputeManager;

/**
 * Details of an EC2 instance, from the AWS metadata manager.
 */
public class ComputeManager extends MetadataComputeManager {

    public ComputeManager() {
        super(MetadataType.AWS, TYPE_EC2, TYPE_EC2);
    }
}
