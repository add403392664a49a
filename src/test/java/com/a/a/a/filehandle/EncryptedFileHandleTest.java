/*
 * Checks that EncryptedFileHandle encrypts under a key and reads back what it wrote, that handles
 * derived from it keep the key, and that a null key passes bytes through. It also checks that
 * appends and string writes are refused and leave the file untouched.
 */
package com.a.a.a.filehandle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.files.FileHandle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EncryptedFileHandleTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	final byte[] key = "0123456789abcdef".getBytes();

	@Test
	public void roundTripsWithKeyAndPassesThroughWithout() throws Exception {
		FileHandle plain = new FileHandle(tmp.newFile("a.txt"));
		EncryptedFileHandle encrypted = new EncryptedFileHandle(key, plain);
		encrypted.writeBytes("secret".getBytes(), false);
		assertFalse(plain.readString().contains("secret"));
		// Six bytes of plaintext become one 16-byte AES block.
		assertEquals(16, plain.length());
		assertEquals("secret", encrypted.readString());
		// the parent's children keep the key
		assertEquals("secret", encrypted.parent().child("a.txt").readString());
		assertEquals("secret", encrypted.parent().list(".txt")[0].readString());
		// only the given part of the array is written
		encrypted.writeBytes("[secret]".getBytes(), 1, 6, false);
		assertEquals("secret", encrypted.readString());

		// With a null key the bytes land in the file unchanged.
		new EncryptedFileHandle(null, plain).writeBytes("open".getBytes(), false);
		assertArrayEquals("open".getBytes(), plain.readBytes());
	}

	@Test
	public void refusesAppendAndStreamWrites() throws Exception {
		EncryptedFileHandle encrypted = new EncryptedFileHandle(key, new FileHandle(tmp.newFile()));
		try {
			// Appending is refused, and so is writeString.
			encrypted.writeBytes(new byte[1], true);
			fail();
		} catch (RuntimeException expected) {
		}
		try {
			encrypted.writeString("x", false);
			fail();
		} catch (RuntimeException expected) {
		}
		// The file from newFile still exists and is empty, so neither refused write changed it.
		assertTrue(encrypted.exists());
		assertEquals(0, encrypted.length());
	}
}
