/*
 * Checks that Helper.getKey pads a key with zero bytes to 16 or cuts it to its first 16, returns
 * null for null and an empty array for an empty one.
 */
package com.app.game.app.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class HelperTest {
	@Test
	public void getKeyPadsOrTruncatesTo16Bytes() {
		assertArrayEquals("abc\0\0\0\0\0\0\0\0\0\0\0\0\0".getBytes(), Helper.getKey("abc".getBytes()));
		assertArrayEquals("0123456789abcdef".getBytes(), Helper.getKey("0123456789abcdefXYZ".getBytes()));
		assertNull(Helper.getKey(null));
		assertArrayEquals(new byte[0], Helper.getKey(new byte[0]));
	}
}
