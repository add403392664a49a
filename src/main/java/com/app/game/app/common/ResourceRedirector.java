package com.app.game.app.common;

import com.a.a.a.asset.FileRedirector;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

/**
 * Maps each requested file to a file of the same name in a "vn" subfolder beside it, e.g.
 * data/fn/a.ttf becomes data/fn/vn/a.ttf.
 */
public class ResourceRedirector implements FileRedirector {
    // Looks the file up in the "vn" subfolder next to it
    @Override
    public FileHandle redirect(FileHandleResolver r, FileHandle src) {
        return src.parent().child("vn").child(src.name());
    }
}
