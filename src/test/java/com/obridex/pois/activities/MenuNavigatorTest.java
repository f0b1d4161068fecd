/*
 * Checks the options menu shared by MenuActivity, PoiActivity and MapsActivity. On each screen,
 * the map and menu items start their activity with the matching request code. Synchronize starts
 * SyncActivity with SYNC, and a successful sync restarts MainActivity with CLEAR_TOP.
 */
package com.obridex.pois.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obridex.pois.R;
import com.obridex.pois.ServedData;
import com.obridex.pois.Tasks;
import com.obridex.pois.util.RequestCodes;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuNavigatorTest {

    @Rule
    public ServedData served = new ServedData();

    @Before
    public void setUp() {
        Tasks.install();
    }

    @Test
    public void optionsMenuOpensEachScreenAndRestartsAfterSync() {
        MenuActivity menu = Launch.firstLaunch();
        Intent poi = new Intent().putExtra("PoiId", "town-hall");
        // The three screens are MenuActivity, PoiActivity for town-hall, and MapsActivity with no
        // extras.
        Activity[] screens = { menu, Robolectric.buildActivity(PoiActivity.class, poi).setup().get(),
                Robolectric.buildActivity(MapsActivity.class).setup().get() };
        // Lets the screens' loading tasks finish before any menu item is clicked.
        Tasks.settle();

        for (Activity screen : screens) {
            assertStarts(screen, R.id.action_show_map, MapsActivity.class, RequestCodes.SHOW_MAP);
            assertStarts(screen, R.id.action_show_menu, MenuActivity.class, RequestCodes.SHOW_MENU);
            shadowOf(screen).clickMenuItem(R.id.action_synchronize);
            // peek leaves the intent queued, so Launch.started can still take it to build the
            // SyncActivity.
            assertEquals(RequestCodes.SYNC, shadowOf(screen).peekNextStartedActivityForResult().requestCode);
            SyncActivity sync = Launch.started(screen, SyncActivity.class);
            // Presses OK on the sync-completed dialog, which sets the success result that
            // returnResult hands back.
            Launch.ok();
            Launch.returnResult(screen, sync);

            Intent restart = shadowOf(screen).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
            // The flag must be set; other flags may be set too.
            assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
    }

    /**
     * Clicks the item and then takes the started intent off the queue. Later checks on the same
     * screen therefore see only later starts.
     */
    private static void assertStarts(Activity screen, int itemId, Class<?> type, int requestCode) {
        shadowOf(screen).clickMenuItem(itemId);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
    }
}
