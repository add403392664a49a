/*
 * Checks that padKey zero-pads short keys and truncates long ones to 16 bytes, leaving null and
 * empty keys as they are. It also checks that the byte and Base64 string forms of encrypt and
 * decrypt round-trip with a padded key.
 */
package com.a.a.a.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AesUtilsTest {
	@Test
	public void padKeyPadsOrTruncatesTo16Bytes() {
		byte[] padded = new byte[16];
		padded[0] = 7;
		padded[1] = 8;
		assertArrayEquals(padded, AesUtils.padKey(new byte[] { 7, 8 }));
		byte[] longKey = "0123456789abcdefXYZ".getBytes();
		assertArrayEquals("0123456789abcdef".getBytes(), AesUtils.padKey(longKey));
		assertNull(AesUtils.padKey(null));
		// An empty key stays empty rather than becoming 16 zero bytes.
		assertArrayEquals(new byte[0], AesUtils.padKey(new byte[0]));
		// a padded short key works with AES
		byte[] key = AesUtils.padKey("k".getBytes());
		assertArrayEquals("data".getBytes(), AesUtils.decrypt(AesUtils.encrypt("data".getBytes(), key), key));
	}

	@Test
	public void encryptStringRoundTripsTextThroughBase64() {
		byte[] key = AesUtils.padKey("k".getBytes());
		// The accented letters check that non-ASCII text comes back unchanged.
		String secret = AesUtils.encryptString("quince jam, 3 jars éè", key);
		assertNotEquals("quince jam, 3 jars éè", secret);
		assertEquals("quince jam, 3 jars éè", AesUtils.decryptString(secret, key));
	}
}
