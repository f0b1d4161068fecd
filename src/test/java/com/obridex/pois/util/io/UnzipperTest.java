/*
 * Tests Unzipper on archives built within each test: an entry whose "../" path would land outside
 * the destination is skipped, and entries in subfolders are unpacked with their folders created.
 * The unzip helper writes each named entry (directory entries are empty, and a file entry holds
 * its own name as bytes), then registers a listener that collects everything reported and returns
 * that list. Both tests expect nothing to be reported.
 */
package com.obridex.pois.util.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UnzipperTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void entryThatWouldLandOutsideItsFolderIsLeftOut() throws Exception {
        File destination = temp.newFolder("Pois");
        // "../outside.xml" would resolve to the temp root; the empty report shows the entry is
        // skipped silently while pois.xml is still written.
        assertEquals(0, unzip(destination, "../outside.xml", "pois.xml").size());
        assertTrue(new File(destination, "pois.xml").isFile());
        assertFalse(new File(temp.getRoot(), "outside.xml").exists());
    }

    @Test
    public void foldersAndFilesInSubfoldersAreUnpacked() throws Exception {
        File destination = temp.newFolder("Pois");
        // "images/" is a directory entry, but "icons/sights.png" has none, so its folder must be
        // made from the file path alone.
        assertEquals(0, unzip(destination, "images/", "images/castle.png", "icons/sights.png").size());
        assertTrue(new File(destination, "images/castle.png").isFile());
        assertTrue(new File(destination, "icons/sights.png").isFile());
    }

    /** Unzips an archive of the named entries into destination; returns what was reported. */
    private ArrayList<Object> unzip(File destination, String... names) throws Exception {
        // TemporaryFolder.newFile fails if the file already exists, so the helper can run only
        // once per test.
        File archive = temp.newFile("pois.zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive));
        for (String name : names) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(name.endsWith("/") ? new byte[0] : name.getBytes("UTF-8"));
            zip.closeEntry();
        }
        zip.close();

        ArrayList<Object> reported = new ArrayList<Object>();
        // The destination is given with a trailing "/".
        Unzipper unzipper = new Unzipper(archive.getPath(), destination.getPath() + "/",
                RuntimeEnvironment.getApplication());
        unzipper.addListener(reported::add);
        unzipper.unzip();
        return reported;
    }
}
