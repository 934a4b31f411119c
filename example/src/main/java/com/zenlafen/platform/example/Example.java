/*
 * Drives the platform library from the command line. It builds a Context, takes the storage
 * manager named by the optional second argument (or the default one), and stores, checks, reads
 * twice and lists a blob keyed by the file's name in one bucket. Then it prints metadata for the
 * named source (default "local") and for the local compute instance. Any exception exits with
 * status 1.
 */
package com.zenlafen.platform.example;

import com.zenlafen.platform.common.interfaces.IContext;
import com.zenlafen.platform.common.interfaces.IStorageManager;
import com.zenlafen.platform.common.literals.Types.ConfigurationType;
import com.zenlafen.platform.common.literals.Types.StorageType;
import com.zenlafen.platform.common.models.InstanceMetadata;
import com.zenlafen.platform.common.models.Metadata;
import com.zenlafen.platform.core.configuration.ConfigurationManager;
import com.zenlafen.platform.core.configuration.storage.s3.StorageConfiguration;
import com.zenlafen.platform.core.context.Context;
import com.zenlafen.platform.core.metadata.MetadataManager;

import java.io.File;
import java.io.InputStream;

/**
 * The library in use: example/run FILE [STORAGE] [METADATA NAME] stores the file, reads it back
 * both ways, lists the store, and prints this machine's metadata and instance details.
 */
public class Example {

	public static void main(String[] args) {
		// Status 2 marks a usage error, apart from the status 1 used for runtime failures.
		if (args.length == 0) {
			System.err.println("usage: example/run FILE [S3 | ZENLAFEN | SWIFT] [METADATA NAME]");
			System.exit(2);
		}
		try {
			File file = new File(args[0]);
			// Only the last path segment becomes the key, so a/x.txt and b/x.txt both map to blob
			// x.txt.
			String key = file.getName();
			IContext context = Context.newInstance();
			// valueOf needs the exact enum name, such as S3; any other spelling throws and ends at
			// the catch below.
			IStorageManager storage = args.length > 1 ? context.getStorageManager(StorageType.valueOf(args[1]))
					: context.getStorageManager();
			String bucket = ((StorageConfiguration) ConfigurationManager.getConfiguration(ConfigurationType.STORAGE,
					StorageType.S3)).getBucket();

			storage.open();
			try {
				System.out.println("putBlob: " + storage.putBlob(key, bucket, file) + " bytes");
				System.out.println("ifExists: " + storage.ifExists(key, bucket));
				System.out.println("getBlob: " + read(storage.getBlob(key, bucket, false)));
				System.out.println("getBlob over HTTP: " + read(storage.getBlob(key, bucket, true)));
				System.out.println("listContainer: " + storage.listContainer(bucket));
				System.out.println("listProviders: " + storage.listProviders());
			}
			finally {
				// Runs even when a put or read throws, so the manager is closed before the error
				// reaches the outer catch.
				storage.close();
			}

			String name = args.length > 2 ? args[2] : "local";
			Metadata metadata = context.getMetadataManager(MetadataManager.toMetadataType(name)).getMetadata(name);
			System.out.println("metadata machine type: " + metadata.getMachineType());
			System.out.println("metadata network host: " + metadata.getNetworkHost());
			System.out.println("metadata private host name: " + metadata.getPrivateHostName());
			System.out.println("metadata private IP address: " + metadata.getPrivateIpAddress());
			System.out.println("metadata public host name: " + metadata.getPublicHostName());
			System.out.println("metadata public IP address: " + metadata.getPublicIpAddress());
			System.out.println("metadata MAC address: " + metadata.getMacAddress());

			// The cast needs the context to be a Context; if not, the ClassCastException exits
			// like any other failure.
			InstanceMetadata instance = ((Context) context).getComputeManager().getLocalInstanceMetadata();
			System.out.println("instance platform: " + instance.getPlatform());
			System.out.println("instance private host name: " + instance.getPrivateHostName());
			System.out.println("instance private IP address: " + instance.getPrivateIpAddress());
			System.out.println("instance public host name: " + instance.getPublicHostName());
			System.out.println("instance public IP address: " + instance.getPublicIpAddress());
			System.out.println("instance MAC address: " + instance.getMacAddress());
		}
		catch (Exception e) {
			System.err.println("failed: " + e.getMessage());
			System.exit(1);
		}
	}

	private static String read(InputStream is) throws Exception {
		// The stream is closed even if reading fails; the bytes are decoded with the platform
		// default charset.
		try (is) {
			return new String(is.readAllBytes());
		}
	}
}
