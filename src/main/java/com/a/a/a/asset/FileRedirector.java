/*
 * Maps a file handle to a replacement; callers ignore null or non-existent results.
 */
package com.a.a.a.asset;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public interface FileRedirector {
	FileHandle redirect(FileHandleResolver resolver, FileHandle fileHandle);
}
