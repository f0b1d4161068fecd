/*
 * Checks the category menu that a first launch opens. It checks the group headers, labels and
 * icons, and the POIs under each group. It then checks that tapping a POI shows a toast and starts
 * PoiActivity with that POI's id.
 */
package com.obridex.pois.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obridex.pois.R;
import com.obridex.pois.ServedData;
import com.obridex.pois.Tasks;
import com.obridex.pois.entities.Poi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Rule
    public ServedData served = new ServedData();

    @Before
    public void setUp() {
        Tasks.install();
    }

    @Test
    public void menuGroupsPoisByCategoryAndOpensTappedPoi() {
        // firstLaunch returns the MenuActivity started after the sync and the 3 s delay.
        MenuActivity menu = Launch.firstLaunch();
        ExpandableListView list = (ExpandableListView) menu.findViewById(R.id.lvExp);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        // Groups in tab order, each with its icon file; the unknown category's POI under Other,
        // last; one POI per group id.
        List<String> labels = Arrays.asList("Sights", "Parks", "Food", "Other");
        List<List<String>> children = Arrays.asList(Arrays.asList("Town Hall", "Castle Gate"),
                Arrays.asList("City Park", "River Bank"), Arrays.asList("Corner Cafe"),
                Arrays.asList("Bus Station"));
        // Four groups: the three sample categories plus Other.
        assertEquals(labels.size(), adapter.getGroupCount());
        for (int group = 0; group < labels.size(); group++) {
            // A null convertView makes the adapter inflate a fresh header for each group.
            View header = adapter.getGroupView(group, false, null, list);
            assertEquals(labels.get(group), ((TextView) header.findViewById(R.id.lblListHeader)).getText().toString());
            // The cast fails if the header icon is not a bitmap, so a missing icon file shows up
            // here.
            assertNotNull(((BitmapDrawable) ((ImageView) header.findViewById(R.id.imgListHeader)).getDrawable()).getBitmap());
            List<String> names = new ArrayList<String>();
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                names.add(((Poi) adapter.getChild(group, child)).getName());
            }
            assertEquals(children.get(group), names);
        }

        // Flat positions once Sights is open: 0 Sights, 1 Town Hall, 2 Castle Gate.
        list.expandGroup(0);
        // Flat position 2 is Castle Gate; the id argument is not checked by this test.
        list.performItemClick(null, 2, 0);
        // The tap shows the POI's name as a toast before starting PoiActivity.
        assertEquals("Castle Gate", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(PoiActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("castle-gate", intent.getStringExtra("PoiId"));
    }
}
