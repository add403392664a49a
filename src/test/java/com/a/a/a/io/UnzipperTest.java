/*
 * Checks that Unzipper extracts files into folders, creating subfolders as needed, and skips
 * directory entries. It returns false, writing nothing outside the target, when an entry's path
 * leaves the target folder or the zip does not exist.
 */
package com.a.a.a.io;

import static org.junit.Assert.*;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UnzipperTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Arguments alternate entry name and text; a name ending in a slash makes a directory entry.
     */
    private FileHandle zip(String... namesAndTexts) throws IOException {
        File file = tmp.newFile();
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        for (int i = 0; i < namesAndTexts.length; i += 2) {
            out.putNextEntry(new ZipEntry(namesAndTexts[i]));
            out.write(namesAndTexts[i + 1].getBytes("UTF-8"));
            out.closeEntry();
        }
        out.close();
        return new FileHandle(file);
    }

    @Test
    public void extractsEntriesIntoFolders() throws IOException {
        // 3000 characters, so a larger entry must also come through whole.
        char[] big = new char[3000];
        java.util.Arrays.fill(big, 'x');
        FileHandle dir = new FileHandle(tmp.newFolder("out"));
        assertTrue(Unzipper.unzip(zip("a.txt", "alpha", "empty/", "", "sub/b.txt", new String(big)), dir));
        assertEquals("alpha", dir.child("a.txt").readString());
        assertEquals(new String(big), dir.child("sub/b.txt").readString());
        // The directory entry empty/ creates no folder.
        assertFalse(dir.child("empty").exists());
    }

    @Test
    public void refusesEntriesOutsideTheTarget() throws IOException {
        FileHandle dir = new FileHandle(tmp.newFolder("out"));
        // The entry leading out of the target makes unzip return false, and nothing is written
        // above the folder.
        assertFalse(Unzipper.unzip(zip("ok.txt", "1", "../evil.txt", "2"), dir));
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
        // out2 starts with the name out, so this checks that the target check compares whole
        // folders, not a string prefix.
        assertFalse(Unzipper.unzip(zip("../out2/x.txt", "3"), dir));
        assertFalse(new File(tmp.getRoot(), "out2/x.txt").exists());
        // A zip that does not exist gives false.
        assertFalse(Unzipper.unzip(new FileHandle(new File(tmp.getRoot(), "none.zip")), dir));
    }
}
