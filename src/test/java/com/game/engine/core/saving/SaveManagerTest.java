/*
 * Tests SaveManager, which holds one data object of the given class, loads it from a primary file
 * or a secondary copy, and writes both files on save. Data counts the SaveDataBase hooks that
 * fire: loaded after a load, beforeSave before a save, and fixWithOtherSaving, which keeps the
 * higher score. The tests cover a first run with no files, falling back to the secondary or to
 * defaults when files are broken, merging the two files, and resetting.
 */
package com.game.engine.core.saving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.files.FileHandle;
import com.game.engine.core.saving.data.SaveDataBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SaveManagerTest {
    public static class Data extends SaveDataBase {
        public int score;
        public int saves;
        /**
         * Being transient, loads is not written to the file, so each newly loaded object shows 1.
         * saves is written, so its value carries over to the next manager.
         */
        transient int loads;

        @Override
        public void loaded() {
            loads++;
        }

        @Override
        public void beforeSave() {
            saves++;
        }

        @Override
        public void fixWithOtherSaving(SaveDataBase other) {
            score = Math.max(score, ((Data) other).score);
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates and loads a manager in one step, so a test can read its data right away.
     */
    SaveManager<Data> manager(FileHandle primary, FileHandle secondary) {
        SaveManager<Data> manager = new SaveManager<Data>(Data.class, primary, secondary);
        manager.load();
        return manager;
    }

    @Test
    public void savesBothFilesAndLoadsThemBack() throws Exception {
        FileHandle primary = new FileHandle(tmp.getRoot()).child("a");
        FileHandle secondary = primary.sibling("b");
        SaveManager<Data> first = new SaveManager<Data>(Data.class, primary, secondary);
        // Neither file exists, so load returns false. It still supplies default data and calls
        // loaded once.
        assertFalse(first.load());
        assertEquals(1, first.getData().loads);
        first.getData().score = 7;
        assertTrue(first.save());
        // save writes the same text to both files.
        assertEquals(primary.readString(), secondary.readString());

        SaveManager<Data> second = new SaveManager<Data>(Data.class, primary, secondary);
        assertTrue(second.load());
        assertEquals(7, second.getData().score);
        // beforeSave ran before the first save wrote the file, so the stored saves value is 1.
        assertEquals(1, second.getData().saves);
        assertEquals(1, second.getData().loads);
        try {
            // A manager can load only once; a second load throws.
            second.load();
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void fallsBackToSecondaryThenDefaultsAndFixesWithSecondary() throws Exception {
        FileHandle primary = new FileHandle(tmp.newFile());
        FileHandle secondary = new FileHandle(tmp.newFile());
        // The primary file is cut short, so the manager falls back to the secondary and reads
        // score 5.
        primary.writeString("{score:", false);
        secondary.writeString("{score:5}", false);
        assertEquals(5, manager(primary, secondary).getData().score);

        secondary.writeString("[}", false);
        SaveManager<Data> broken = new SaveManager<Data>(Data.class, primary, secondary);
        // Both files are unreadable, so load returns false and the data is the defaults, still
        // passed through loaded.
        assertFalse(broken.load());
        assertEquals(0, broken.getData().score);
        assertEquals(1, broken.getData().loads);

        primary.writeString("{score:3}", false);
        secondary.writeString("{score:9}", false);
        // Both files read, and fixWithOtherSaving keeps max(3, 9) = 9. With no secondary, the
        // primary's 3 stands.
        assertEquals(9, manager(primary, secondary).getData().score);
        assertEquals(3, manager(primary, null).getData().score);
    }

    @Test
    public void resetAndSaveWritesDefaults() throws Exception {
        FileHandle primary = new FileHandle(tmp.newFile());
        primary.writeString("{score:4}", false);
        SaveManager<Data> manager = manager(primary, null);
        Data old = manager.getData();
        // resetAndSave swaps in a new default data object and writes it, so reloading reads score
        // 0.
        assertTrue(manager.resetAndSave());
        assertNotSame(old, manager.getData());
        assertEquals(0, manager(primary, null).getData().score);

        try {
            // Calling save on a manager that has not loaded throws.
            new SaveManager<Data>(Data.class, primary).save();
            fail();
        } catch (RuntimeException expected) {
        }
    }
}
