/*
 * Gives access to storage and metadata managers chosen by a Types enum value; the no-argument
 * getStorageManager leaves the choice of storage type to the implementation.
 */
package com.zenlafen.platform.common.interfaces;

import com.zenlafen.platform.common.exceptions.ContextException;
import com.zenlafen.platform.common.literals.Types;

public interface IContext {

	public IStorageManager getStorageManager() throws ContextException;

	public IStorageManager getStorageManager(final Types.StorageType type) throws ContextException;

	public IMetadataManager getMetadataManager(final Types.MetadataType type) throws ContextException;
	
}
