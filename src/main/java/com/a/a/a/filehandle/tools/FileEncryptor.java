/*
 * Command-line tool that AES-encrypts every file under a folder tree in place, using a key given
 * as space-separated byte values. The key is padded or truncated to 16 bytes; then each file is
 * read whole, encrypted and written back over itself.
 */
package com.a.a.a.filehandle.tools;

import com.a.a.a.crypto.AesUtils;

import java.io.File;
import java.io.RandomAccessFile;

public class FileEncryptor {
	public static void main(String[] args) throws Exception {
		if (args.length >= 2) {
			String[] keyFields = args[0].split(" ");
			byte[] keyBytes = new byte[keyFields.length];
			for (int i = 0; i < keyBytes.length; ++i) {
				// Each field must be a decimal from -128 to 127, or Byte.parseByte throws; for
				// example, "1 2 3" gives bytes 1, 2 and 3.
				keyBytes[i] = Byte.parseByte(keyFields[i]);
			}
			File rootDir = new File(args[1]);
			if(rootDir.exists() && rootDir.isDirectory()) {
				encryptFolder(rootDir, AesUtils.padKey(keyBytes));
			}
		} else {
			System.out.println("Usage: <key> <folder>\nExample: \"1 2 3\" \"abc\\xyz\"");
		}
	}

	private static void encryptFolder(File folder, byte[] keyBytes) throws Exception {
		if (folder.isDirectory()) {
			for (File file : folder.listFiles()) {
				if (file.isFile()) {
					encryptFile(file, keyBytes);
				} else if (file.isDirectory()) {
					encryptFolder(file, keyBytes);
				}
			}
		}
	}

	private static void encryptFile(File file, byte[] keyBytes) throws Exception {
		RandomAccessFile raf = new RandomAccessFile(file, "rw");
		byte[] content = new byte[(int) raf.length()];
		raf.read(content);

		byte[] encrypted = AesUtils.encrypt(content, keyBytes);
		// Rewinds so the output overwrites the file from its start; running the tool twice
		// encrypts the files a second time.
		raf.seek(0);
		raf.write(encrypted);
		raf.close();

		System.out.println("done: " + file.getCanonicalPath());
	}

}
