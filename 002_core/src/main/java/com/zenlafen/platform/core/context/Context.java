/*
 * Process-wide entry point that hands out storage, compute and metadata managers. newInstance
 * lazily builds one shared instance from the CONTEXT configuration, taking the storage override
 * flag and default storage type from it. The getters delegate to the static StorageManager,
 * ComputeManager and MetadataManager factories, log any failure and rethrow it as ContextException
 * with only the message. An overload that takes an explicit type is refused unless the matching
 * override flag is set.
 */
package com.zenlafen.platform.core.context;

import com.zenlafen.core.common.service.LOGGER;
import com.zenlafen.platform.common.exceptions.ComputeManagerException;
import com.zenlafen.platform.common.exceptions.ConfigurationManagerException;
import com.zenlafen.platform.common.exceptions.ContextException;
import com.zenlafen.platform.common.exceptions.MetadataManagerException;
import com.zenlafen.platform.common.exceptions.StorageManagerException;
import com.zenlafen.platform.common.interfaces.IComputeManager;
import com.zenlafen.platform.common.interfaces.IConfiguration;
import com.zenlafen.platform.common.interfaces.IContext;
import com.zenlafen.platform.common.interfaces.IMetadataManager;
import com.zenlafen.platform.common.interfaces.IStorageManager;
import com.zenlafen.platform.common.literals.Literals;
import com.zenlafen.platform.common.literals.Types;
import com.zenlafen.platform.core.compute.ComputeManager;
import com.zenlafen.platform.core.configuration.ConfigurationManager;
import com.zenlafen.platform.core.configuration.context.ContextConfiguration;
import com.zenlafen.platform.core.metadata.MetadataManager;
import com.zenlafen.platform.core.storage.StorageManager;

public class Context implements IContext, Types, Literals {
	
	private static final String CLASS_NAME = Context.class.getName();
	
	/**
	 * The field defaults apply only until the constructor runs, because a successful construction
	 * overwrites the storage flag and type from configuration.
	 */
	private boolean m_doAllowStorageOverride = false;
	/**
	 * No code assigns this field, so it stays false and getComputeManager(ComputeType) always
	 * throws ContextException.
	 */
	private boolean m_doAllowComputeOverride = false;
	private StorageType m_defaultStorageType = StorageType.ZENLAFEN;
	/**
	 * Never replaced from configuration, so the default compute manager is always the ZENLAFEN
	 * one.
	 */
	private ComputeType m_defaultComputeType = ComputeType.ZENLAFEN;
	private ContextConfiguration m_configuration = null;
	
	/**
	 * Shared instance guarded by the synchronized newInstance. It stays null after a failed
	 * construction, so the next call tries again.
	 */
	private static IContext m_context = null;
	
	private Context() throws ContextException, ConfigurationManagerException {
		// Fetches the CONTEXT configuration first. A ConfigurationManagerException passes out to
		// newInstance, which wraps it in ContextException.
		this(ConfigurationManager.getConfiguration(ConfigurationType.CONTEXT));
	}
	
	private Context(IConfiguration configuration) throws ContextException {
		try {
			// The cast and the unboxing can both fail. A configuration of another class gives
			// ClassCastException, and a null override flag gives NullPointerException; both become
			// ContextException below.
			ContextConfiguration contextConfiguration = (ContextConfiguration)configuration;
			m_doAllowStorageOverride = contextConfiguration.getDoAllowStorageOverride();
			// With the configuration built by ConfigurationConnector, the STORAGE_TYPE_S3 code is
			// passed here.
			m_defaultStorageType = StorageManager.getStorageType(contextConfiguration.getStorageType());
		}
		catch (Exception e) {
			LOGGER.logStackTrace(e);
			throw new ContextException(e.getMessage());
		}		
	}
		
	/**
	 * Synchronized so concurrent first calls build only one Context. Later calls return the cached
	 * instance without reading configuration again.
	 */
	public static synchronized IContext newInstance() throws ContextException {
		try {
			if (m_context == null) {
				m_context = new Context();
			}
		} catch (ContextException ce) {
			throw ce;
		}
		catch (Exception e) {
			LOGGER.logStackTrace(e);
			throw new ContextException(e.getMessage());
		}
		return m_context;
	}
	
	public IStorageManager getStorageManager() throws ContextException {
		IStorageManager storageManager = null;
		
		try {
			// Each call goes to StorageManager.getStorageManager with the configured default type;
			// this class keeps no manager of its own.
			storageManager = StorageManager.getStorageManager(m_defaultStorageType);
		}
		catch (StorageManagerException sme) {
			LOGGER.logStackTrace(sme);
			throw new ContextException(sme.getMessage());
		}
		catch (Exception e) {
			LOGGER.logStackTrace(e);
			throw new ContextException(e.getMessage());
		}
		
		return storageManager;
	}
	
	public IStorageManager getStorageManager(StorageType storageType) throws ContextException {
		IStorageManager storageManager = null;
		
		// Checked before any lookup, so a disallowed override fails even for a type equal to the
		// default.
		if (!m_doAllowStorageOverride) {
			throw new ContextException("Overriding the default storage manager is not allowed");
		}
		
		try {
			storageManager = StorageManager.getStorageManager(storageType);
		}
		catch (StorageManagerException sme) {
			LOGGER.logStackTrace(sme);
			throw new ContextException(sme.getMessage());
		}
		catch (Exception e) {
			LOGGER.logStackTrace(e);
			throw new ContextException(e.getMessage());
		}
		
		return storageManager;
	}

	/**
	 * Always uses the ZENLAFEN compute type, because no configuration value changes it.
	 */
	public IComputeManager getComputeManager() throws ContextException {
		IComputeManager computeManager = null;
		
		try {
			computeManager = ComputeManager.getComputeManager(m_defaultComputeType);
		}
		catch (ComputeManagerException cme) {
			LOGGER.logStackTrace(cme);
			throw new ContextException(cme.getMessage());
		}
		catch (Exception e) {
			LOGGER.logStackTrace(e);
			throw new ContextException(e.getMessage());
		}
		
		return computeManager;
	}
	
	public IComputeManager getComputeManager(ComputeType computeType) throws ContextException {
		IComputeManager computeManager = null;
		
		if (!m_doAllowComputeOverride) {
			throw new ContextException("Overriding the default compute manager is not allowed");
		}
		
		try {
			computeManager = ComputeManager.getComputeManager(computeType);
		}
		catch (ComputeManagerException cme) {
			LOGGER.logStackTrace(cme);
			throw new ContextException(cme.getMessage());
		}
		catch (Exception e) {
			LOGGER.logStackTrace(e);
			throw new ContextException(e.getMessage());
		}
		
		return computeManager;
	}
	
	/**
	 * No default or override rule applies to metadata: the caller always names the type, and any
	 * MetadataManager failure is logged and rewrapped.
	 */
	public IMetadataManager getMetadataManager(MetadataType metadataType) throws ContextException {
		IMetadataManager metadataManager = null;
		
		try {
			metadataManager = MetadataManager.getMetadataManager(metadataType);
		}
		catch (MetadataManagerException mme) {
			LOGGER.logStackTrace(mme);
			throw new ContextException(mme.getMessage());
		}
		catch (Exception e) {
			LOGGER.logStackTrace(e);
			throw new ContextException(e.getMessage());
		}
		
		return metadataManager;
	}
}
