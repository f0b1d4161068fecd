package com.obridex.pois.activities;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.obridex.pois.R;
import com.obridex.pois.ServedData;
import com.obridex.pois.Tasks;
import com.obridex.pois.entities.Category;
import com.obridex.pois.entities.Poi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * README's start command: starts the app from MainActivity, as Android does, against the data
 * server replacement, and plays a user through a first launch to the category menu, printing
 * what is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public ServedData served = new ServedData();

    @Test
    public void start() {
        Tasks.install();
        Launch.verbose = true;
        MenuActivity menu = Launch.firstLaunch();
        System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        ExpandableListAdapter adapter = ((ExpandableListView) menu.findViewById(R.id.lvExp)).getExpandableListAdapter();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            System.out.println("[group] " + ((Category) adapter.getGroup(group)).getLabel());
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                System.out.println("    " + ((Poi) adapter.getChild(group, child)).getName());
            }
        }
    }
}
