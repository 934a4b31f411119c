/*
 * Declares a single call that returns InstanceMetadata for the local instance, or throws
 * ComputeManagerException on failure.
 */
package com.zenlafen.platform.common.interfaces;

import com.zenlafen.platform.common.exceptions.ComputeManagerException;
import com.zenlafen.platform.common.models.InstanceMetadata;

public interface IComputeManager {

	public InstanceMetadata getLocalInstanceMetadata() throws ComputeManagerException;

}
