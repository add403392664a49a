/*
 * Loads and saves one JSON data object of the given class, kept in up to two files. load reads the
 * primary file, then the secondary one, which either fills in a missing result or is handed to
 * fixWithOtherSaving, and falls back to a new default object. save writes the same UTF-8 bytes to
 * both files. Each object gets loaded() after it is read or created, and beforeSave() runs before
 * it is written.
 */
package com.game.engine.core.saving;

import com.a.a.a.log.Log;
import com.game.engine.core.saving.data.SaveDataBase;
import com.a.a.a.task.Charsets;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.io.UnsupportedEncodingException;

public class SaveManager<T extends SaveDataBase> {

    protected final FileHandle primaryFile;
    protected final FileHandle secondaryFile;
    protected final Class<T> dataClass;
    protected T data;

    private static final Json json = new Json(JsonWriter.OutputType.json);

    static {
        // Leaves class names out of the output and writes every field, even those equal to their
        // defaults.
        json.setTypeName(null);
        json.setUsePrototypes(false);
    }

    public SaveManager(Class<T> dataClass, FileHandle primaryFile) {
        this(dataClass, primaryFile, null);
    }

    public SaveManager(Class<T> dataClass, FileHandle primaryFile, FileHandle secondaryFile) {
        this.data = null;
        this.dataClass = dataClass;
        this.primaryFile = primaryFile;
        this.secondaryFile = secondaryFile;
    }

    public boolean load() {
        if (data != null) {
            // After any load, data is non-null, so a second call always throws.
            throw new RuntimeException("Should not load local saving more than 1");
        }

        if (primaryFile.exists()) {
            data = readFile(primaryFile);
            if (data != null) {
                data.loaded();
            }
        }

        if (secondaryFile != null && secondaryFile.exists()) {
            if (data == null) {
                data = readFile(secondaryFile);
                if (data != null) {
                    data.loaded();
                }
            } else {
                T secondaryData = readFile(secondaryFile);
                if (secondaryData != null) {
                    secondaryData.loaded();

                    data.fixWithOtherSaving(secondaryData);
                }
            }
        }

        // Neither file gave data, so a fresh default is used and false signals that nothing was
        // loaded.
        if (data == null) {
            data = createData();
            data.loaded();
            return false;
        }

        return true;
    }

    public T getData() {
        return data;
    }

    public String toJson() {
        return json.toJson(data);
    }

    public boolean save() {
        if (data == null) {
            throw new RuntimeException("Can not save null data");
        }

        data.beforeSave();
        try {
            String text = json.toJson(data);

            byte[] bytes = text.getBytes(Charsets.UTF8_NAME);

            // Overwrites rather than appends; the secondary copy gets the same bytes.
            primaryFile.writeBytes(bytes, false);
            if (secondaryFile != null) {
                secondaryFile.writeBytes(bytes, false);
            }

            return true;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            // Write failures are logged and reported as false instead of being thrown.
            Log.error("can not save local saving", e);
        }

        return false;
    }

    public boolean resetAndSave() {
        // Replaces the current data even if load never ran, which makes any later load throw.
        data = createData();
        data.loaded();

        return save();
    }

    protected T readFile(FileHandle file) {
        T data;
        try {
            String text = new String(file.readBytes(), Charsets.UTF8_NAME);
            data = json.fromJson(dataClass, text);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            // An unreadable or unparsable file yields null, so load can try the other file or fall
            // back to defaults.
            Log.error("local saving file exist but can not load data", e);

            data = null;
        }

        return data;
    }

    /**
     * Needs an accessible no-argument constructor on dataClass.
     */
    protected T createData() {
        try {
            return dataClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
