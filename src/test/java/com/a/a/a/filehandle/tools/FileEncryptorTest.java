/*
 * Runs FileEncryptor's main over a temporary folder that has a subfolder. It checks that files are
 * encrypted in place with the key given as the first argument, so an EncryptedFileHandle keyed
 * with Helper.getKey of those bytes reads them back.
 */
package com.a.a.a.filehandle.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.a.a.a.filehandle.EncryptedFileHandle;
import com.app.game.app.common.Helper;
import com.badlogic.gdx.files.FileHandle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileEncryptorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void encryptsFolderThatEncryptedFileHandleReadsBack() throws Exception {
		FileHandle root = new FileHandle(tmp.getRoot());
		root.child("a.txt").writeString("alpha", false);
		root.child("sub/b.txt").writeString("beta", false);

		// the key of the usage example, padded to 16 bytes as the game pads its keys
		FileEncryptor.main(new String[] { "1 2 3", root.path() });

		assertFalse(root.child("sub/b.txt").readString().contains("beta"));
		// The bytes 1, 2 and 3 come from the argument "1 2 3", padded the way the tool pads them.
		byte[] key = Helper.getKey(new byte[] { 1, 2, 3 });
		FileHandle encrypted = new EncryptedFileHandle(key, root);
		assertEquals("alpha", encrypted.child("a.txt").readString());
		// Children of the keyed root keep the key, down into the subfolder.
		assertEquals("beta", encrypted.child("sub").child("b.txt").readString());
	}
}
