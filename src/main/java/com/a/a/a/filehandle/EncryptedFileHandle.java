/*
 * Presents an AES-encrypted file as a libGDX FileHandle whose reads return plaintext. Reads pass
 * the delegate's bytes through AesUtils.decrypt. The only supported write is a full overwrite
 * through writeBytes, which encrypts the bytes before handing them to the delegate; the stream,
 * writer and string writes all throw. Path and metadata queries go straight to the delegate.
 * Navigation through child, sibling, parent and list wraps each result with the same key, so a
 * traversal keeps decrypting.
 */
package com.a.a.a.filehandle;

import com.a.a.a.crypto.AesUtils;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Arrays;

/**
 * A {@link FileHandle} that can resolve and load encrypted assets by wrapping another {@link FileHandle}.
 */
public class EncryptedFileHandle extends FileHandle {

	/**
	 * The encryption key.
	 */
	final protected byte[] key;
	final protected FileHandle delegate;

	public EncryptedFileHandle(byte[] key, FileHandle delegate) {
		// Passing the delegate's file and type keeps the inherited file and type fields in step
		// with it; the write error message below reads them.
		super(delegate.file(), delegate.type());
		this.key = key;
		this.delegate = delegate;
	}

	@Override
	public InputStream read() {
		// The whole file is decrypted into memory before the stream is returned.
		return new ByteArrayInputStream(readBytes());
	}

	/**
	 * Returns the decrypted contents of this file.
	 */
	@Override
	public byte[] readBytes() {
		// With a null or empty key the stored bytes come back unchanged, and a failed decryption
		// gives null.
		return AesUtils.decrypt(delegate.readBytes(), key);
	}

	@Override
	public OutputStream write(boolean append) {
		throw new RuntimeException("Can only write bytes (without append) for a encrypted file handle");
	}

	@Override
	public void write(InputStream input, boolean append) {
		throw new RuntimeException("Can only write bytes (without append) for a encrypted file handle");
	}

	@Override
	public Writer writer(boolean append) {
		throw new RuntimeException("Can only write bytes (without append) for a encrypted file handle");
	}

	@Override
	public Writer writer(boolean append, String charset) {
		throw new RuntimeException("Can only write bytes (without append) for a encrypted file handle");
	}

	@Override
	public void writeString(String string, boolean append) {
		throw new RuntimeException("Can only write bytes (without append) for a encrypted file handle");
	}

	@Override
	public void writeString(String string, boolean append, String charset) {
		throw new RuntimeException("Can only write bytes (without append) for a encrypted file handle");
	}

	/**
	 * Encrypts the specified bytes and writes them to this file, overwriting it.
	 *
	 * @param append
	 *            Must be false; appending is not supported.
	 */
	@Override
	public void writeBytes(byte[] bytes, boolean append) {
		writeBytes(bytes, 0, bytes.length, append);
	}

	/**
	 * Encrypts the specified bytes and writes them to this file, overwriting it.
	 *
	 * @param append
	 *            Must be false; appending is not supported.
	 */
	@Override
	public void writeBytes(byte[] bytes, int offset, int length, boolean append) {
		if (append) {
			throw new RuntimeException("Can only write bytes (without append) for a encrypted file handle");
		}

		OutputStream output = delegate.write(false);
		// The cipher needs the whole slice at once, so the slice is copied out first; for example,
		// offset 2 and length 3 encrypt bytes 2 to 4 only.
		byte[] encrypted = AesUtils.encrypt(Arrays.copyOfRange(bytes, offset, offset + length), key);

		try {
			output.write(encrypted);
		} catch (Exception ex) {
			throw new GdxRuntimeException("Error stream writing to file: " + file + " (" + type + ")", ex);
		} finally {
			// Runs after a success or a failure, so the delegate's stream is released either way.
			StreamUtils.closeQuietly(output);
		}
	}

	@Override
	public boolean exists() {
		return delegate.exists();
	}

	@Override
	public boolean isDirectory() {
		return delegate.isDirectory();
	}

	/**
	 * @return The path of this FileHandle.
	 */
	@Override
	public String path() {
		return delegate.path();
	}

	@Override
	public String pathWithoutExtension() {
		return delegate.pathWithoutExtension();
	}

	@Override
	public long length() {
		// Reports the stored size, which is the size of the encrypted bytes and can differ from
		// the length of readBytes().
		return delegate.length();
	}

	@Override
	public long lastModified() {
		return delegate.lastModified();
	}

	@Override
	public FileHandle[] list() {
		FileHandle[] files = delegate.list();
		for (int i = 0, length = files.length; i < length; ++i) {
			// Replaces each entry of the delegate's array in place, so every listed file and
			// folder decrypts with the same key.
			files[i] = new EncryptedFileHandle(key, files[i]);
		}
		return files;
	}

	@Override
	public FileHandle[] list(String suffix) {
		FileHandle[] files = delegate.list(suffix);
		for (int i = 0, length = files.length; i < length; ++i) {
			files[i] = new EncryptedFileHandle(key, files[i]);
		}
		return files;
	}

	@Override
	public FileHandle child(String name) {
		return new EncryptedFileHandle(key, delegate.child(name));
	}

	@Override
	public FileHandle sibling(String name) {
		return new EncryptedFileHandle(key, delegate.sibling(name));
	}

	@Override
	public FileHandle parent() {
		return new EncryptedFileHandle(key, delegate.parent());
	}

	@Override
	public void copyTo(FileHandle dest) {
		// Copies the stored bytes with no decryption, so the destination holds the encrypted
		// content.
		delegate.copyTo(dest);
	}

	@Override
	public void moveTo(FileHandle dest) {
		delegate.moveTo(dest);
	}
}
