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
            // A null machineType causes a NullPointerException here, which the catch below wraps
            // as a MetadataManagerException.
            if(machineType.equals("local") || machineType.equals("simulate-ec2")) {
                metadata.setMachineType(machineType);
                metadata.setNetworkHost("localhost");
                metadata.setPrivateHostName(NetUtil.getMachineHostname());
                metadata.setPrivateIpAddress(NetUtil.getMachineIPAddress());
            }
            else if (machineType.equals("native")) {
                // "native" is reported as machine type "local".
                metadata.setMachineType("local");
                metadata.setNetworkHost(NetUtil.getMachineHostname());
                metadata.setPrivateHostName(NetUtil.getMachineHostname());
                // The private IP is reported as the wildcard address.
                metadata.setPrivateIpAddress("0.0.0.0");
            }
            else {
                throw new MetadataManagerException("Invalid type[" + machineType + "]");
            }

            // Uses a placeholder when no MAC address is found. The lookup runs again to fetch the
            // value.
            if(NetUtil.getMachineMacAddress() == null) {
                metadata.setMacAddress("macaddress.not.found");
            }
            else {
                metadata.setMacAddress(NetUtil.getMachineMacAddress());
            }
        }
        catch(MetadataManagerException mme) {
            throw mme;
        }
        catch(Exception e) {
            throw new MetadataManagerException(e.getMessage());
        }
        return metadata;
    }

}
