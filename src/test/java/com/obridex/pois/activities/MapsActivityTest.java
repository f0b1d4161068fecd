/*
 * Tests MapsActivity on data loaded by a full first launch in setUp. They read the map's markers,
 * camera, listener and location flag as plain fields. One test covers the markers, the selected
 * POI and the tap that opens PoiActivity. The other covers where the camera goes when no POI is
 * given.
 */
package com.obridex.pois.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.obridex.pois.R;
import com.obridex.pois.ServedData;
import com.obridex.pois.Tasks;
import com.obridex.pois.util.config.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    @Rule
    public ServedData served = new ServedData();

    @Before
    public void setUp() {
        Tasks.install();
        // Each test starts from a synchronized database and POIs folder, which MapsActivity reads.
        Launch.firstLaunch();
    }

    @Test
    public void mapShowsMappablePoisOfKnownCategoriesAndOpensTappedPoi() {
        // The PoiId extra selects the POI whose marker gets its info window and where the camera
        // centres, at the default zoom.
        MapsActivity activity = open(new Intent().putExtra("PoiId", "castle-yard"));
        GoogleMap map = map(activity);

        // Castle Tower is off the map and Bus Station's category is unknown.
        Set<String> titles = new HashSet<String>();
        Marker selected = null;
        for (Marker marker : map.markers) {
            titles.add(marker.title);
            // Every marker shown must have its icon bitmap loaded.
            assertNotNull(marker.icon.bitmap);
            if (marker.infoWindowShown) {
                selected = marker;
            }
        }
        assertEquals(new HashSet<String>(Arrays.asList("Town Hall", "Castle Gate", "Castle Yard",
                "City Park", "Corner Cafe", "River Bank")), titles);
        assertEquals("Castle Yard", selected.title);
        // These are castle-yard's coordinates in the sample data, compared to 1e-9.
        assertEquals(51.9016, map.camera.target.latitude, 1e-9);
        assertEquals(19.9452, map.camera.target.longitude, 1e-9);
        assertEquals(AppConfig.getDefaultZoom(), map.camera.zoom, 0);
        assertTrue(map.myLocationEnabled);

        // Calls the activity's info-window listener as a tap would. The started PoiActivity
        // carries the same id.
        map.onInfoWindowClickListener.onInfoWindowClick(selected);
        Intent poi = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoiActivity.class.getName(), poi.getComponent().getClassName());
        assertEquals("castle-yard", poi.getStringExtra("PoiId"));
    }

    @Test
    public void cameraWithoutPoiGoesToLastKnownLocationElseToDefault() {
        // Turns off every provider and then turns on GPS alone. With no fix yet, the camera falls
        // back to the default location.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        for (String provider : locations.getAllProviders()) {
            shadowOf(locations).setProviderEnabled(provider, false);
        }
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Only the latitude is compared; the default location's latitude must differ from 50.06
        // for the second check to mean anything.
        assertEquals(AppConfig.getDefaultLocation().latitude, map(open(new Intent())).camera.target.latitude, 0);

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(50.06);
        here.setLongitude(19.94);
        // After a simulated GPS fix, a newly opened MapsActivity centres on it.
        shadowOf(locations).simulateLocation(here);
        assertEquals(50.06, map(open(new Intent())).camera.target.latitude, 0);
    }

    /**
     * setup runs create, start and resume; settle then finishes the loading tasks before the map
     * is read.
     */
    private static MapsActivity open(Intent intent) {
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
        Tasks.settle();
        return activity;
    }

    private static GoogleMap map(MapsActivity activity) {
        // The map fragment is found by R.id.map, and getMap returns the map the activity set up.
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }
}
