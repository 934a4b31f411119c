package com.zenlafen.platform.common.literals;

public interface Types {

	enum ConfigurationType {
		
		CONTEXT (1), STORAGE (2);
		
		private ConfigurationType(final int val) {
			this.value = val;
		}
		
		private int value;
	}
	
	enum StorageType {
		
		/**
		 * Declaration order is not value order: ZENLAFEN has ordinal 1 but value 3, so ordinal()
		 * cannot stand in for the value.
		 */
		S3 (1), ZENLAFEN (3), SWIFT (2);

		private StorageType(final int val) {
			this.value = val;
		}

		private int value;

	}

	enum ComputeType {
		
		EC2 (1), ZENLAFEN (3), NOVA (2);

		private ComputeType(final int val) {
			this.value = val;
		}

		private int value;

	}

	enum MetadataType {
		
		AWS (1), OPENSTACK (2), NATIVE (3), CLOUDSTACK (4);

		private MetadataType(final int val) {
			this.value = val;
		}

		private int value;

	}

}
