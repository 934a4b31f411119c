/*
 * Runs one store-and-read round trip against each storage manager the context can hand out: the
 * default S3, the native file-system store and Swift. The round trip uploads two small files
 * written to a per-test temporary folder and checks that they exist. It reads both back through
 * both getBlob modes, lists the container and the providers, and expects a read of a missing key
 * to throw. open() and close() bracket every round trip, and the native test also deletes its
 * container folder afterwards.
 */
package com.zenlafen.platform.storage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlafen.platform.common.exceptions.StorageManagerException;
import com.zenlafen.platform.common.interfaces.IStorageManager;
import com.zenlafen.platform.common.literals.Types.StorageType;
import com.zenlafen.platform.core.context.Context;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The settings come from the root pom.xml; S3 and Swift are the stand-ins that stubs/start runs.
class StorageTest {

	/**
	 * JUnit creates a fresh folder for each test and deletes it afterwards; it holds the local
	 * source files, not the stored copies.
	 */
	@TempDir
	Path m_dir;

	@Test
	void defaultStorageIsS3() throws Exception {
		IStorageManager storage = Context.newInstance().getStorageManager();
		// The class check proves that the context's default resolves to the S3 module's manager,
		// not just any IStorageManager.
		assertInstanceOf(com.zenlafen.platform.storage.s3.StorageManager.class, storage);
		storeAndRead(storage, "ff-analytic");
	}

	@Test
	void nativeStorageIsAFolderInTheWorkingDirectory() throws Exception {
		IStorageManager storage = Context.newInstance().getStorageManager(StorageType.ZENLAFEN);
		// A relative path, so the native store places it under the working directory, where
		// listProviders must find it.
		Path container = Path.of("zenlafen-test-container");
		try {
			storeAndRead(storage, container.toString());
		}
		finally {
			try (Stream<Path> paths = Files.walk(container)) {
				// Reversing the order of the walked paths puts each file before its parent folder,
				// so every folder is already empty when it is deleted.
				paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
	}

	@Test
	void swiftStorage() throws Exception {
		storeAndRead(Context.newInstance().getStorageManager(StorageType.SWIFT), "ff-analytic");
	}

	private void storeAndRead(IStorageManager storage, String bucket) throws Exception {
		storage.open();
		try {
			// Returned sizes are byte counts: "first file" is 10 bytes and "second file" is 11.
			assertEquals(10, storage.putBlob("a.txt", bucket, Files.writeString(m_dir.resolve("a"), "first file").toFile()));
			// The key contains a folder, which every store must accept: S3 and Swift keep it in
			// the key, and the native store creates the folder.
			assertEquals(11, storage.putBlob("sub/b.txt", bucket, Files.writeString(m_dir.resolve("b"), "second file").toFile()));
			assertTrue(storage.ifExists("sub/b.txt", bucket));
			assertFalse(storage.ifExists("missing.txt", bucket));
			// Both getBlob modes must return the same bytes, whichever store is under test.
			for (boolean isHttpGet : new boolean[] { false, true }) {
				assertEquals("first file", read(storage.getBlob("a.txt", bucket, isHttpGet)));
				assertEquals("second file", read(storage.getBlob("sub/b.txt", bucket, isHttpGet)));
			}
			List<String> uris = storage.listContainer(bucket).stream().map(URI::toString).toList();
			// Matching on the end works for s3:, http and file URIs alike, since each ends in
			// bucket/key.
			assertTrue(uris.stream().anyMatch(uri -> uri.endsWith(bucket + "/a.txt")), uris::toString);
			assertTrue(uris.stream().anyMatch(uri -> uri.endsWith(bucket + "/sub/b.txt")), uris::toString);
			assertTrue(storage.listProviders().contains(bucket));
			assertThrows(StorageManagerException.class, () -> storage.getBlob("missing.txt", bucket, false));
		}
		finally {
			storage.close();
		}
	}

	private static String read(InputStream is) throws Exception {
		try (is) {
			// Decodes with the platform charset, which is enough for these ASCII contents.
			return new String(is.readAllBytes());
		}
	}
}
