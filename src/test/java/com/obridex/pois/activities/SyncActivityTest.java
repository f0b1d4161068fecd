/*
 * Checks that a sync started from the options menu, which fails after a good first launch, leaves
 * the earlier data in place. Each failure shows the general error title with a specific message
 * and sets SyncErrorOccurred. The caller then starts nothing. The two cases are a failed import
 * and a failed download.
 */
package com.obridex.pois.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.obridex.pois.R;
import com.obridex.pois.ServedData;
import com.obridex.pois.Tasks;
import com.obridex.pois.db.PoiRepository;
import com.obridex.pois.util.config.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SyncActivityTest {

    @Rule
    public ServedData served = new ServedData();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Tasks.install();
    }

    @Test
    public void failedSyncFromOptionsMenuRestoresEarlierDataAndFiles() {
        // The first launch gives 8 POIs and the files that later failures must keep.
        MenuActivity menu = Launch.firstLaunch();
        // A sorted snapshot of the POIs folder after the good sync.
        List<String> files = poisFiles();

        // A zip without categories.xml fails the import after the database was backed up.
        new File(served.folder, "categories.xml").delete();
        failSync(menu, R.string.sync_parser_error);
        // The rollback also copies the database backup, kept in the same folder, beside them.
        assertTrue(poisFiles().containsAll(files));
        // The repository still holds the 8 POIs from the first sync.
        assertEquals(8, poiCount());

        // A download that fails comes before the database backup.
        System.setProperty("pois.zip.url", System.getProperty("pois.zip.url") + ".missing");
        // Appending ".missing" to the served URL makes the download fail, giving the download
        // error message.
        failSync(menu, R.string.sync_download_error);
        assertTrue(poisFiles().containsAll(files));
        assertEquals(8, poiCount());
    }

    /**
     * The dialog message is the specific message, a newline, then try_again_later.
     */
    private void failSync(MenuActivity menu, int messageId) {
        shadowOf(menu).clickMenuItem(R.id.action_synchronize);
        SyncActivity sync = Launch.started(menu, SyncActivity.class);
        ShadowAlertDialog dialog = Shadow.extract(Launch.dialog());
        assertEquals(context.getString(R.string.sync_general_error), dialog.getTitle());
        assertEquals(context.getString(messageId) + "\n" + context.getString(R.string.try_again_later),
                dialog.getMessage());
        Launch.ok();
        // A default of false makes the test fail if the error extra is missing.
        assertTrue(shadowOf(sync).getResultIntent().getBooleanExtra("SyncErrorOccurred", false));
        Launch.returnResult(menu, sync);
        // After a failed sync the caller starts nothing, while a good sync restarts MainActivity.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    private static List<String> poisFiles() {
        String[] names = new File(AppConfig.getPoisDirectory()).list();
        // File.list gives no set order, so the names are sorted before use.
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    /**
     * Opens a new repository for each count and closes it, so the count reads whatever the sync
     * left.
     */
    private int poiCount() {
        PoiRepository database = new PoiRepository(context);
        database.open();
        int count = database.getAllPois().size();
        database.close();
        return count;
    }
}
