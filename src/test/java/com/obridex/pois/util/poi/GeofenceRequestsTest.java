package com.obridex.pois.util.poi;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.location.Geofence;
import com.obridex.pois.entities.Poi;
import com.obridex.pois.factories.EntityFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GeofenceRequestsTest {

    @Test
    public void toGeofencesSkipsNullListAndNullEntries() {
        assertEquals(0, GeofenceRequests.toGeofences(null).size());

        // Passes a non-null category.
        Poi poi = EntityFactory.createPoi("hall", "Hall", EntityFactory.createCategory("sights"), "g", 1,
                51.9, 19.9, true);
        ArrayList<Geofence> geofences = GeofenceRequests.toGeofences(new ArrayList<Poi>(Arrays.asList(null, poi, null)));
        // The two nulls are dropped and the POI's id becomes the request id.
        assertEquals(1, geofences.size());
        assertEquals("hall", geofences.get(0).getRequestId());
    }
}
