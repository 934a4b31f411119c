/*
 * Fills in Metadata for a machine without a cloud metadata service, taking its hostname, IP
 * address and MAC address from NetUtil. The machine type picks the branch: local and simulated-EC2
 * share one branch, native has another, and any other value is rejected.
 */
package com.zenlafen.platform.metadata.nativ;

import com.zenlafen.core.common.util.NetUtil;
import com.zenlafen.platform.common.exceptions.MetadataManagerException;
import com.zenlafen.platform.common.interfaces.IMetadataManager;
import com.zenlafen.platform.common.literals.Literals;
import com.zenlafen.platform.common.literals.Types;
import com.zenlafen.platform.common.models.Metadata;

public class MetadataManager implements IMetadataManager, Types, Literals {

    public Metadata getMetadata(String machineType) throws MetadataManagerException {
        Metadata metadata = new Metadata();
        try {
            // machineType must not be null, because a null value throws NullPointerException here,
            // and the catch below rewraps it with that exception's message.
            if(machineType.equals(TYPE_LOCAL) || machineType.equals(TYPE_SIMULATE_EC2)) {
                metadata.setMachineType(machineType);
                metadata.setNetworkHost(LOCALHOST);
                metadata.setPrivateHostName(NetUtil.getMachineHostname());
                metadata.setPrivateIpAddress(NetUtil.getMachineIPAddress());
            }
            else if (machineType.equals(TYPE_NATIVE)) {
                // Native is stored as local, and its private IP is the ALL constant instead of a
                // looked-up address.
                metadata.setMachineType(TYPE_LOCAL);
                metadata.setNetworkHost(NetUtil.getMachineHostname());
                metadata.setPrivateHostName(NetUtil.getMachineHostname());
                metadata.setPrivateIpAddress(ALL);
            }
            else {
                throw new MetadataManagerException("Invalid type[" + machineType + "]");
            }

            // NetUtil.getMachineMacAddress is called a second time when it returns non-null, and
            // the MACADDRESS_NOT_FOUND constant takes its place when it returns null.
            if(NetUtil.getMachineMacAddress() == null) {
                metadata.setMacAddress(MACADDRESS_NOT_FOUND);
            }
            else {
                metadata.setMacAddress(NetUtil.getMachineMacAddress());
            }
        }
        catch(MetadataManagerException mme) {
            // Rethrowing here lets the invalid-type exception through unchanged instead of being
            // rewrapped by the general catch below.
            throw mme;
        }
        catch(Exception e) {
            throw new MetadataManagerException(e.getMessage());
        }
        return metadata;
    }

}
