/*
 * Robolectric tests of MainActivity's launch path against the sample data served by ServedData:
 * the update check, the Download dialog, SyncActivity and its result, then the menu opening after
 * a 3 s wait. The ServedData rule gives each test its own copy of the sample folder and its own
 * server. setUp installs the paused executor, so Tasks.settle can run the AsyncTasks to
 * completion. The assertions depend on the sample files: 8 POIs, with categories sights, parks and
 * food, in that order.
 */
package com.obridex.pois.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.obridex.pois.R;
import com.obridex.pois.ServedData;
import com.obridex.pois.Tasks;
import com.obridex.pois.db.PoiRepository;
import com.obridex.pois.entities.Category;
import com.obridex.pois.entities.Poi;
import com.obridex.pois.types.PrefKey;
import com.obridex.pois.util.config.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit runs this rule around setUp and each test, so the server is up and pois.zip.url points
     * at it before any activity exists.
     */
    @Rule
    public ServedData served = new ServedData();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Tasks.settle drives only the executor installed here, so this has to run before the
        // first activity is created.
        Tasks.install();
    }

    /**
     * The URL the test sets is replaced again in ServedData.after, which restores the value saved
     * before the test.
     */
    @Test
    public void failedUpdateCheckShowsErrorDialogWhoseOkFinishes() {
        // Nothing listens on the build's own address.
        System.setProperty("pois.zip.url", "http://127.0.0.1:9/data/pois.zip");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Tasks.settle();

        // The title is the only thing checked, so any failing cause of the update check passes
        // here.
        assertEquals(context.getString(R.string.sync_general_error), Launch.title(Launch.dialog()));
        Launch.ok();
        assertTrue(main.isFinishing());
    }

    @Test
    public void firstLaunchDownloadsSyncsAndOpensMenu() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Tasks.settle();
        // The fallback icon for unknown categories is already in the POIs folder before Download
        // is pressed, so it does not come from the sync.
        assertTrue(new File(AppConfig.getPoisDirectory(), "other_category_icon.png").isFile());
        assertEquals(context.getString(R.string.start_update_title), Launch.title(Launch.dialog()));
        Launch.ok();

        SyncActivity sync = Launch.started(main, SyncActivity.class);
        assertEquals(context.getString(R.string.sync_completed_title), Launch.title(Launch.dialog()));
        Launch.ok();
        // With a default of true, a result intent that lacks the extra fails the test just as an
        // error flag would.
        assertFalse(shadowOf(sync).getResultIntent().getBooleanExtra("SyncErrorOccurred", true));
        Launch.returnResult(main, sync);
        // MainActivity adds the geofence fragment once the sync result arrives, before the menu
        // opens.
        assertTrue(main.getFragmentManager().findFragmentByTag("GEO_FRAGMENT") != null);
        assertFalse(main.isFinishing());

        // MainActivity starts the menu only after a delay; settleFor advances the main looper 3 s
        // and then drains the tasks again.
        Tasks.settleFor(3);
        assertEquals(MenuActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        SharedPreferences prefs = AppConfig.getPreferences(context);
        assertFalse(prefs.getBoolean(PrefKey.NotSynchronized.toString(), true));
        // newestModified rounds down to whole seconds, so 1234567 ms becomes 1234000. The default
        // of -1 makes the test fail if the preference was never written.
        assertEquals(served.newestModified(), prefs.getLong(PrefKey.LastModified.toString(), -1));

        PoiRepository database = new PoiRepository(context);
        database.open();
        ArrayList<Poi> pois = database.getAllPois();
        ArrayList<Category> categories = database.getAllCategories();
        database.close();
        // Repository order: town-hall comes first, and the categories come in the order sights,
        // parks, food.
        assertEquals(8, pois.size());
        assertEquals("town-hall", pois.get(0).getId());
        assertEquals("Town Hall", pois.get(0).getName());
        assertEquals(Arrays.asList("sights", "parks", "food"), names(categories));
        assertEquals("Sights", categories.get(0).getLabel());
        assertEquals("icon_sights.png", categories.get(0).getImageUrl());

        List<String> files = Arrays.asList(new File(AppConfig.getPoisDirectory()).list());
        assertTrue(files.containsAll(Arrays.asList("icon_parks.png", "town_hall.png", "other_category_icon.png")));
        // After a good sync the folder keeps the icons and images, but not the zip, the two XML
        // files or the Backup entry.
        assertFalse(files.contains("pois.zip") || files.contains("pois.xml")
                || files.contains("categories.xml") || files.contains("Backup"));
    }

    @Test
    public void failedOrCancelledSyncEndsTheLaunch() {
        // Without categories.xml in the served folder, the sync that follows fails and shows the
        // general error title.
        new File(served.folder, "categories.xml").delete();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Tasks.settle();
        Launch.ok();
        SyncActivity sync = Launch.started(main, SyncActivity.class);
        assertEquals(context.getString(R.string.sync_general_error), Launch.title(Launch.dialog()));
        Launch.ok();
        Launch.returnResult(main, sync);
        assertTrue(main.isFinishing());

        // A second MainActivity offers Download again. Finishing the SyncActivity without OK
        // leaves no result intent, and the launch still ends.
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        Tasks.settle();
        Launch.ok();
        SyncActivity cancelled = Launch.started(again, SyncActivity.class);
        cancelled.finish();
        Launch.returnResult(again, cancelled);
        assertTrue(again.isFinishing());
    }

    @Test
    public void launchGoesStraightToMenuUntilServedDataChanges() {
        Launch.firstLaunch();
        // Clears the dialogs of the first launch, so the null check below sees only what the
        // second launch shows.
        ShadowDialog.reset();

        MainActivity second = Robolectric.setupActivity(MainActivity.class);
        // With the data up to date, no dialog appears and the menu starts after the same 3 s
        // delay.
        Tasks.settleFor(3);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(MenuActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());

        // Moving pois.xml's time one minute (60000 ms) past the stored LastModified makes the
        // served data newer. The third launch then asks to update again.
        new File(served.folder, "pois.xml").setLastModified(served.newestModified() + 60000);
        MainActivity third = Robolectric.setupActivity(MainActivity.class);
        Tasks.settle();
        assertEquals(context.getString(R.string.start_update_title), Launch.title(Launch.dialog()));
        // Nothing is started while the update dialog waits for an answer.
        assertEquals(null, shadowOf(third).getNextStartedActivity());
    }

    /**
     * Maps the categories to their names, in repository order, for list comparison.
     */
    private static List<String> names(List<Category> categories) {
        List<String> names = new ArrayList<String>();
        for (Category category : categories) {
            names.add(category.getName());
        }
        return names;
    }
}
