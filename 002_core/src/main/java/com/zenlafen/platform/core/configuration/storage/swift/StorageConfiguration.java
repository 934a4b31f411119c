package com.zenlafen.platform.core.configuration.storage.swift;

import com.zenlafen.platform.common.interfaces.IConfiguration;

/**
 * Carries no settings; it only marks the type as a configuration.
 */
public class StorageConfiguration implements IConfiguration {
}
