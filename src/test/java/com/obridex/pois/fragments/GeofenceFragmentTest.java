/*
 * Tests GeofenceFragment after a second launch with up-to-date data, which adds the fragment at
 * once. The tests read the geofences, the pending intent and the client from
 * LocationServices.GeofencingApi as fields. They check that an enter geofence is registered per
 * mappable POI and that the arguments survive a Parcel. They also check that detaching disconnects
 * the client and that a resolvable connection failure is resolved.
 */
package com.obridex.pois.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingApi;
import com.google.android.gms.location.LocationServices;
import com.obridex.pois.R;
import com.obridex.pois.ServedData;
import com.obridex.pois.Tasks;
import com.obridex.pois.activities.Launch;
import com.obridex.pois.activities.MainActivity;
import com.obridex.pois.entities.Poi;
import com.obridex.pois.services.GeofenceTransitionsIntentService;
import com.obridex.pois.types.DataKind;
import com.obridex.pois.util.config.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GeofenceFragmentTest {

    @Rule
    public ServedData served = new ServedData();

    private MainActivity main;

    @Before
    public void setUp() {
        Tasks.install();
        Launch.firstLaunch();
        // Drops the geofences registered during the first launch, so only the second launch's ones
        // are counted.
        LocationServices.GeofencingApi.geofences.clear();
        // A launch with the data up to date loads it and adds the fragment at once.
        main = Robolectric.setupActivity(MainActivity.class);
        Tasks.settle();
    }

    @Test
    public void loadedDataRegistersAnEnterGeofencePerMappablePoi() {
        GeofencingApi api = LocationServices.GeofencingApi;
        // One POI per group id, on the map: Castle Tower is off it and Castle Yard shares
        // Castle Gate's group.
        Set<String> ids = new HashSet<String>();
        // Every geofence must be an enter transition with the configured radius.
        for (Geofence geofence : api.geofences) {
            ids.add(geofence.getRequestId());
            assertEquals(Geofence.GEOFENCE_TRANSITION_ENTER, geofence.getTransitionTypes());
            assertEquals(AppConfig.getGeofenceRadius(), geofence.getRadius(), 0);
        }
        assertEquals(new HashSet<String>(Arrays.asList("town-hall", "castle-gate", "city-park",
                "corner-cafe", "bus-station", "river-bank")), ids);
        // The set would hide duplicates; the size of 6 checks that each id is registered once.
        assertEquals(6, api.geofences.size());
        // The pending intent must be a service intent aimed at GeofenceTransitionsIntentService.
        Intent service = shadowOf(api.pendingIntent).getSavedIntent();
        assertTrue(shadowOf(api.pendingIntent).isServiceIntent());
        assertEquals(GeofenceTransitionsIntentService.class.getName(), service.getComponent().getClassName());
        assertEquals(main.getString(R.string.geo_start_service), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void argumentsComeBackFromAParcel() {
        // Writes the arguments to a Parcel and rewinds it with setDataPosition(0) before reading.
        // The class loader must be set so the Poi entries can be rebuilt.
        GeofenceFragment fragment = (GeofenceFragment) main.getFragmentManager().findFragmentByTag("GEO_FRAGMENT");
        Parcel parcel = Parcel.obtain();
        fragment.getArguments().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle arguments = Bundle.CREATOR.createFromParcel(parcel);
        arguments.setClassLoader(Poi.class.getClassLoader());

        ArrayList<Poi> pois = arguments.getParcelableArrayList(DataKind.Pois.toString());
        Poi first = (Poi) fragment.getArguments().getParcelableArrayList(DataKind.Pois.toString()).get(0);
        // The 6 POIs match the 6 geofences.
        assertEquals(6, pois.size());
        assertEquals(first.getId(), pois.get(0).getId());
        assertEquals(first.getLatitude(), pois.get(0).getLatitude(), 0);
    }

    @Test
    public void detachingDisconnectsTheClient() {
        GeofenceFragment fragment = (GeofenceFragment) main.getFragmentManager().findFragmentByTag("GEO_FRAGMENT");
        // Reads the private field googleApiClient by name, so renaming that field breaks this
        // test.
        GoogleApiClient client = ReflectionHelpers.getField(fragment, "googleApiClient");
        assertTrue(client.isConnected());
        main.getFragmentManager().beginTransaction().remove(fragment).commit();
        // Runs the removal at once, so the fragment is detached before the check.
        main.getFragmentManager().executePendingTransactions();
        assertFalse(client.isConnected());
    }

    @Test
    public void failedConnectionWithResolutionStartsIt() {
        GeofenceFragment fragment = (GeofenceFragment) main.getFragmentManager().findFragmentByTag("GEO_FRAGMENT");
        Intent resolution = new Intent("resolve");
        // A failed ConnectionResult with code 4 that carries a resolution PendingIntent. The
        // fragment starts the resolution for a result, checked here by the intent's action.
        fragment.onConnectionFailed(new ConnectionResult(4,
                PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, resolution, 0)));
        assertEquals("resolve", shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }
}
