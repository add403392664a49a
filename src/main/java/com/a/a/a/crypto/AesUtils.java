/*
 * Wraps javax.crypto AES for byte arrays and Base64 text, and adds a whole-file read that goes
 * with it. Each cipher method treats a null or empty key as meaning no encryption and returns its
 * input unchanged, so callers can switch encryption off by passing no key. Keys reach the cipher
 * as given, so they must already have a valid AES length, which padKey provides.
 */
package com.a.a.a.crypto;

import com.a.a.a.task.Charsets;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
	/**
	 * Seeded from the clock when the class loads; EncryptedInt also draws its keys from this
	 * shared generator.
	 */
	final static Random random = new Random(System.currentTimeMillis());

	/** Pads (with zeros) or truncates the key to 16 bytes. */
	public static byte[] padKey(byte[] keyBytes) {
		// Example: key bytes 1,2,3 become 1,2,3 followed by 13 zeros, and a 20-byte key keeps only
		// its first 16.
		if (keyBytes != null && keyBytes.length != 0) {
			byte[] padded = new byte[16];
			int count = keyBytes.length < padded.length ? keyBytes.length : padded.length;
			System.arraycopy(keyBytes, 0, padded, 0, count);

			SecretKeySpec secretKey = new SecretKeySpec(padded, "AES");
			keyBytes = secretKey.getEncoded();
		}

		return keyBytes;
	}

	/** Decrypt the AES encrypted data [content] using [keyBytes] key. */
	public static byte[] decrypt(byte[] content, byte[] keyBytes) {
		if (keyBytes != null && keyBytes.length != 0) {
			SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
			byte[] decrypted = null;

			// A wrong key, bad padding or an invalid key length ends in the catch, and the method
			// then returns null.
			try {
				// The bare "AES" name selects the provider's default mode and padding, so encrypt
				// must use the same name for data to round-trip.
				Cipher cipher = Cipher.getInstance("AES");
				cipher.init(Cipher.DECRYPT_MODE, secretKey);
				decrypted = cipher.doFinal(content);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return decrypted;
		} else {
			return content;
		}
	}

	/** Encrypt the [content] to AES encrypted data using [keyBytes] key. */
	public static byte[] encrypt(byte[] content, byte[] keyBytes) {
		if (keyBytes != null && keyBytes.length != 0) {
			SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
			byte[] encrypted = null;
			// Any exception, including one for an invalid key length, leaves the result null.
			try {
				Cipher cipher = Cipher.getInstance("AES");
				cipher.init(Cipher.ENCRYPT_MODE, secretKey);
				encrypted = cipher.doFinal(content);
			} catch (Exception e) {
			}
			return encrypted;
		} else {
			return content;
		}
	}

	/** Decrypts the Base64 text that encryptString gives. */
	public static String decryptString(String content, byte[] keyBytes) {
		try {
			// With a null or empty key, the Base64-decoded bytes are read as UTF-8 text without
			// decryption.
			byte[] decrypted = decrypt(Base64Coder.decode(content), keyBytes);
			return new String(decrypted, Charsets.UTF8_NAME);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/** Encrypts the text; the cipher bytes come back as Base64, so no byte is lost. */
	public static String encryptString(String content, byte[] keyBytes) {
		try {
			byte[] encrypted = encrypt(content.getBytes(Charsets.UTF8_NAME), keyBytes);
			return new String(Base64Coder.encode(encrypted));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Sizes the buffer from file.length() and fills it with readFully, which throws if the stream
	 * ends early; errors are printed, not thrown.
	 */
	public static byte[] readFileBytes(FileHandle file) {
		byte[] content = null;
		try {
			BufferedInputStream is = new BufferedInputStream(file.read());
			content = new byte[(int) file.length()];
			new DataInputStream(is).readFully(content);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return content;
	}
}
