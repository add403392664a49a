/*
 * Checks the EncryptedFiles factories on a real local file. localWithKey gives an
 * EncryptedFileHandle, whose file local reads only as ciphertext, and localResolver resolves names
 * the same way. A null key gives plain handles from both factories.
 */
package com.a.a.a.filehandle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.files.FileHandle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EncryptedFilesTest {
	final String name = "EncryptedFilesTest.tmp";

	@Before
	public void setUp() {
		// LwjglFiles backs Gdx.files, so local paths resolve without starting an application.
		Gdx.files = new LwjglFiles();
	}

	@After
	public void tearDown() {
		// Removes the file from the local folder after each test.
		Gdx.files.local(name).delete();
	}

	@Test
	public void localRoundTripsWithKeyAndPassesThroughWithout() {
		byte[] key = "0123456789abcdef".getBytes();
		EncryptedFiles.localWithKey(key, name).writeBytes("hello".getBytes(), false);
		assertTrue(EncryptedFiles.localWithKey(key, name) instanceof EncryptedFileHandle);
		assertFalse(EncryptedFiles.local(name).readString().contains("hello"));
		assertEquals("hello", EncryptedFiles.localWithKey(key, name).readString());
		assertEquals("hello", EncryptedFiles.localResolver(key).resolve(name).readString());

		// With a null key, localWithKey returns a plain handle, and localResolver reads plain
		// text.
		FileHandle plain = EncryptedFiles.localWithKey(null, name);
		assertFalse(plain instanceof EncryptedFileHandle);
		plain.writeString("plain", false);
		assertEquals("plain", EncryptedFiles.localResolver(null).resolve(name).readString());
	}
}
