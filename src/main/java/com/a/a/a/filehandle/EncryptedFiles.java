/*
 * Factory methods that return libGDX internal, external or local file handles and asset resolvers,
 * either encrypted or plain. Each WithKey method and each resolver factory returns a plain handle
 * or resolver when the key is null, and an encrypted wrapper otherwise. The internal, external and
 * local methods that take no key pass null, so they are always plain. Keys are used as given,
 * without padding.
 */
package com.a.a.a.filehandle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ExternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public class EncryptedFiles {

	public static EncryptedFileHandle encryptedInternal(byte[] keyBytes, String path) {
		return new EncryptedFileHandle(keyBytes, Gdx.files.internal(path));
	}

	public static EncryptedFileHandle encryptedExternal(byte[] keyBytes, String path) {
		return new EncryptedFileHandle(keyBytes, Gdx.files.external(path));
	}

	public static EncryptedFileHandle encryptedLocal(byte[] keyBytes, String path) {
		return new EncryptedFileHandle(keyBytes, Gdx.files.local(path));
	}

	public static FileHandle internalWithKey(byte[] keyBytes, String path) {
		// An empty but non-null key still gives an EncryptedFileHandle, and its reads then return
		// the stored bytes unchanged.
		return keyBytes != null ? encryptedInternal(keyBytes, path) : Gdx.files.internal(path);
	}

	public static FileHandle internal(String path) {
		return internalWithKey(null, path);
	}

	public static FileHandle externalWithKey(byte[] keyBytes, String path) {
		return keyBytes != null ? encryptedExternal(keyBytes, path) : Gdx.files.external(path);
	}

	public static FileHandle external(String path) {
		return externalWithKey(null, path);
	}

	public static FileHandle localWithKey(byte[] keyBytes, String path) {
		return keyBytes != null ? encryptedLocal(keyBytes, path) : Gdx.files.local(path);
	}

	public static FileHandle local(String path) {
		return localWithKey(null, path);
	}

	public static FileHandleResolver internalResolver(byte[] keyBytes) {
		return keyBytes != null ? new EncryptedFileHandleResolver(keyBytes, new InternalFileHandleResolver())
				: new InternalFileHandleResolver();
	}

	public static FileHandleResolver externalResolver(byte[] keyBytes) {
		return keyBytes != null ? new EncryptedFileHandleResolver(keyBytes, new ExternalFileHandleResolver())
				: new ExternalFileHandleResolver();
	}

	public static FileHandleResolver localResolver(byte[] keyBytes) {
		// Resolves every name with Gdx.files.local; it is wrapped only when a key is given.
		FileHandleResolver resolver = new FileHandleResolver() {
			@Override
			public FileHandle resolve(String fileName) {
				return Gdx.files.local(fileName);
			}
		};
		return keyBytes != null ? new EncryptedFileHandleResolver(keyBytes, resolver) : resolver;
	}
}
