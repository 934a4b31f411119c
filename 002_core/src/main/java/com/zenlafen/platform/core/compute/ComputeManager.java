/*
 * Maps an integer compute-type code to a ComputeType, and a ComputeType to an IComputeManager.
 * getComputeManager loads the implementation class by its full name through reflection, so this
 * module needs no compile-time link to those classes. Both methods are static, and the private
 * constructor prevents instantiation.
 */
package com.zenlafen.platform.core.compute;

import com.zenlafen.platform.common.exceptions.ComputeManagerException;
import com.zenlafen.platform.common.interfaces.IComputeManager;
import com.zenlafen.platform.common.literals.Literals;
import com.zenlafen.platform.common.literals.Types;

public class ComputeManager implements Types, Literals {
	private ComputeManager() {
	}

	/**
	 * Each code constant from Types maps to one enum value. Any other integer, for example 99,
	 * throws ComputeManagerException with the message "Invalid type 99".
	 */
	public static ComputeType getComputeType(int iType) throws ComputeManagerException {
		ComputeType type = null;

		switch (iType) {
			case COMPUTE_TYPE_EC2:
				type = ComputeType.EC2;
				break;
			case COMPUTE_TYPE_ZENLAFEN:
				type = ComputeType.ZENLAFEN;
				break;
			case COMPUTE_TYPE_NOVA:
				type = ComputeType.NOVA;
				break;
			default:
				throw new ComputeManagerException("Invalid type " + iType);
		}

		return type;
	}

	public static IComputeManager getComputeManager(ComputeType type) throws ComputeManagerException {
		IComputeManager computeManager = null;
		Class<?> clazz = null;

		try {
			switch (type) {
				case EC2:
					clazz = Class.forName("com.zenlafen.platform.compute.ec2.ComputeManager");
					// Each call creates a fresh instance through the class's public no-argument
					// constructor. A missing class, a failing constructor or a class that does not
					// implement IComputeManager surfaces here and is wrapped below.
					computeManager = (IComputeManager) clazz.newInstance();
					break;
				case ZENLAFEN:
					clazz = Class.forName("com.zenlafen.platform.compute.zenlafen.ComputeManager");
					computeManager = (IComputeManager) clazz.newInstance();
					break;
				case NOVA:
					clazz = Class.forName("com.zenlafen.platform.compute.nova.ComputeManager");
					computeManager = (IComputeManager) clazz.newInstance();
					break;
				default:
					throw new ComputeManagerException("Invalid compute type " + type);
			}
		}
		catch (ComputeManagerException cme) {
			// Rethrown first so the default-branch exception is not wrapped a second time by the
			// generic handler.
			throw cme;
		}
		catch (Exception e) {
			throw new ComputeManagerException(e.getMessage());
		}
		
		return computeManager;
	}
}
