/*
 * An empty interface with no methods, so implementers supply nothing.
 */
package com.zenlafen.platform.common.interfaces;

public interface IConfiguration {

}
