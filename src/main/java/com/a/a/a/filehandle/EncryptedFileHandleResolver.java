/*
 * Resolves asset names through another resolver and wraps each result in an EncryptedFileHandle
 * with one shared key, so asset loaders read decrypted content.
 */
package com.a.a.a.filehandle;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public class EncryptedFileHandleResolver implements FileHandleResolver {

	@Override
	public FileHandle resolve(String fileName) {
		return this.resolveEncrypted(fileName);
	}

	/**
	 * The encryption key.
	 */
	final protected byte[] key;
	final protected FileHandleResolver delegate;

	public EncryptedFileHandleResolver(byte[] key, FileHandleResolver delegate) {
		this.key = key;
		this.delegate = delegate;
	}

	/**
	 * resolve delegates here; the key is passed on as stored, without padding.
	 */
	public EncryptedFileHandle resolveEncrypted(String fileName) {
		return new EncryptedFileHandle(key, delegate.resolve(fileName));
	}

}
