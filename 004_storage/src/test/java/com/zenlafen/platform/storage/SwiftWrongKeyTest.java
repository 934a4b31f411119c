/*
 * Checks that a Swift login with a wrong key fails in open(), with the store's 401 status at the
 * end of the message.
 */
package com.zenlafen.platform.storage;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zenlafen.platform.common.exceptions.StorageManagerException;
import com.zenlafen.platform.common.interfaces.IStorageManager;
import com.zenlafen.platform.common.literals.Types.StorageType;
import com.zenlafen.platform.core.context.Context;
import org.junit.jupiter.api.Test;

// Runs alone with a wrong ST_KEY (see this module's pom.xml).
class SwiftWrongKeyTest {

	@Test
	void openFailsWithAWrongKey() throws Exception {
		IStorageManager storage = Context.newInstance().getStorageManager(StorageType.SWIFT);
		String message = assertThrows(StorageManagerException.class, storage::open).getMessage();
		// The start of the message names the auth request and its URL, so only the ending is
		// stable.
		assertTrue(message.endsWith("401 Unauthorized"), message);
	}
}
