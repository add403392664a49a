/*
 * Checks Helper's number parsers and its reader for one line of a mission file.
 */
package com.app.game.app.common;

import static org.junit.Assert.*;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HelperParsersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void parsesNumbers() {
        assertEquals(42, Helper.converInt("42"));
        // Text that is not a number gives -1 rather than an exception, and so does null.
        assertEquals(-1, Helper.converInt("4x"));
        assertEquals(-1, Helper.converInt(null));
        assertEquals(2.5f, Helper.converFloat("2.5"), 0f);
        assertEquals(-1f, Helper.converFloat("x"), 0f);
        assertEquals(-1f, Helper.converFloat(null), 0f);
    }

    @Test
    public void loadsMissionLines() {
        FileHandle file = new FileHandle(new File(tmp.getRoot(), "missions.txt"));
        file.writeString("64 1.5\n128 2\n256 3\n", false);
        // Lines are indexed from 0.
        assertEquals("64 1.5", Helper.loadFileMission(file, 0));
        assertEquals("256 3", Helper.loadFileMission(file, 2));
        // An index past the last line gives the last line.
        assertEquals("256 3", Helper.loadFileMission(file, 9));
        file.writeString("", false);
        // An empty file, or one that does not exist, gives the empty string.
        assertEquals("", Helper.loadFileMission(file, 0));
        assertEquals("", Helper.loadFileMission(new FileHandle(new File(tmp.getRoot(), "none")), 0));
    }
}
