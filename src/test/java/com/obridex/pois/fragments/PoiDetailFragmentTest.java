/*
 * Robolectric tests that open PoiActivity on a POI id and check its pager of detail pages. They
 * cover the page count, the texts, the scaled image, the More/Less toggle, arrow visibility and
 * paging, and the intents started by the map and category buttons. setUp calls Tasks.install and
 * Launch.firstLaunch before building the activity with a "PoiId" extra. It calls Tasks.settle
 * before the pager is read, and each arrow click is followed by Tasks.settle before the pager or a
 * page is checked. The page helper finds a page's view through the fragment manager by the
 * fragment's index field.
 */
package com.obridex.pois.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obridex.pois.R;
import com.obridex.pois.ServedData;
import com.obridex.pois.Tasks;
import com.obridex.pois.activities.Launch;
import com.obridex.pois.activities.MapsActivity;
import com.obridex.pois.activities.MenuActivity;
import com.obridex.pois.activities.PoiActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoiDetailFragmentTest {

    @Rule
    public ServedData served = new ServedData();

    private PoiActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() {
        // Runs before the activity is built, so whatever the activity starts goes through the
        // installed Tasks from its first call.
        Tasks.install();
        Launch.firstLaunch();
        Intent intent = new Intent().putExtra("PoiId", "castle-gate");
        activity = Robolectric.buildActivity(PoiActivity.class, intent).setup().get();
        // Settles after setup() and before findViewById, so the pager and its adapter are checked
        // after that work is done.
        Tasks.settle();
        pager = (ViewPager) activity.findViewById(R.id.pager);
    }

    @Test
    public void pagesShowThePoiAndItsGroupWithArrowsMoreAndMap() {
        // One page for castle-gate plus the others of its group, three in the served data.
        assertEquals(3, pager.getAdapter().getCount());
        View first = page(0);
        assertEquals("Castle Gate", text(first, R.id.textName));
        assertEquals("The way into the castle.", text(first, R.id.textShort));
        BitmapDrawable image = (BitmapDrawable) ((ImageView) first.findViewById(R.id.image)).getDrawable();
        // Scaled to 90% of the portrait screen's width, keeping the 2:1 shape.
        int width = activity.getResources().getDisplayMetrics().widthPixels * 9 / 10;
        // The delta of 1 absorbs rounding; on a 480 px wide screen the bitmap must be 432 by 216,
        // give or take a pixel.
        assertEquals(width, image.getBitmap().getWidth(), 1);
        assertEquals(width / 2, image.getBitmap().getHeight(), 1);
        // Index 0 has nothing to its left, so the left arrow is hidden.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.leftArr).getVisibility());

        Button more = (Button) first.findViewById(R.id.buttonMore);
        // The same button toggles: the first click shows the full text and relabels it Less, and
        // the second click undoes both.
        more.performClick();
        assertEquals("Less", more.getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.textFull).getVisibility());
        assertEquals("A brick gate with a drawbridge.", text(first, R.id.textFull));
        more.performClick();
        assertEquals("More", more.getText().toString());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.textFull).getVisibility());

        // The arrow moves the pager itself; settling first lets getCurrentItem report the new
        // index.
        first.findViewById(R.id.rightArr).performClick();
        Tasks.settle();
        assertEquals(1, pager.getCurrentItem());
        View second = page(1);
        assertEquals("Castle Tower", text(second, R.id.textName));
        // The tower is not on the map, though the group's first POI is.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.buttonMap).getVisibility());

        second.findViewById(R.id.rightArr).performClick();
        Tasks.settle();
        View third = page(2);
        // The last page shows only the left arrow.
        assertEquals(View.VISIBLE, third.findViewById(R.id.leftArr).getVisibility());
        assertEquals(View.INVISIBLE, third.findViewById(R.id.rightArr).getVisibility());
        third.findViewById(R.id.buttonMap).performClick();
        // getNextStartedActivity removes the intent it returns, so the call on the category button
        // below sees only the intent started after this one.
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        // The map opens on the POI of the current page, castle-yard, and not on the POI the
        // activity was opened with.
        assertEquals("castle-yard", map.getStringExtra("PoiId"));

        // The view of page 2 is still used after the pager moves back to 1, since this test keeps
        // the reference it already has.
        third.findViewById(R.id.leftArr).performClick();
        Tasks.settle();
        assertEquals(1, pager.getCurrentItem());
        third.findViewById(R.id.buttonCat).performClick();
        assertEquals(MenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void poiWithoutDescriptionOffersNoMore() {
        // Builds a second activity on top of the one made in setUp, reusing the state set up by
        // Tasks.install and Launch.firstLaunch.
        Intent intent = new Intent().putExtra("PoiId", "corner-cafe");
        activity = Robolectric.buildActivity(PoiActivity.class, intent).setup().get();
        Tasks.settle();
        pager = (ViewPager) activity.findViewById(R.id.pager);
        View only = page(0);
        // corner-cafe has no full description and no group mates, so More and both arrows are
        // hidden.
        assertEquals(View.INVISIBLE, only.findViewById(R.id.buttonMore).getVisibility());
        assertEquals(View.INVISIBLE, only.findViewById(R.id.leftArr).getVisibility());
        assertEquals(View.INVISIBLE, only.findViewById(R.id.rightArr).getVisibility());
    }

    /**
     * Only fragments the manager holds at that moment can be found; a page whose fragment has not
     * been created gives an AssertionError rather than null.
     */
    private View page(int index) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PoiDetailFragment && ((PoiDetailFragment) fragment).index == index) {
                assertNotNull(fragment.getView());
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
