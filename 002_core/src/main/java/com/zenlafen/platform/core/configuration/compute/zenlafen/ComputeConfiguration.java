/*
 * Empty IConfiguration marker for the ZENLAFEN compute type, with no settings.
 */
package com.zenlafen.platform.core.configuration.compute.zenlafen;

import com.zenlafen.platform.common.interfaces.IConfiguration;

public class ComputeConfiguration implements IConfiguration {
}
