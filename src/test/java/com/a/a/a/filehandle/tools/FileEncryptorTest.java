package com.a.a.a.filehandle.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.a.a.a.filehandle.EncryptedFileHandle;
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

		FileEncryptor.main(new String[] { "1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 -16", root.path() });

		assertFalse(root.child("sub/b.txt").readString().contains("beta"));
		byte[] key = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, -16 };
		FileHandle encrypted = new EncryptedFileHandle(key, root);
		assertEquals("alpha", encrypted.child("a.txt").readString());
		assertEquals("beta", encrypted.child("sub").child("b.txt").readString());
	}
}
