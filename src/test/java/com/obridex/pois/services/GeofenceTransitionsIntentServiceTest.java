/*
 * Robolectric tests that send geofence event intents straight to
 * GeofenceTransitionsIntentService.onHandleIntent and read the posted notifications through
 * ShadowNotificationManager. setUp parses categories.xml and pois.xml from the folder named by the
 * pois.sample.dir system property into a PoiRepository before the service is set up. The event
 * helper builds the intent that the stub GeofencingEvent reads.
 */
package com.obridex.pois.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.obridex.pois.Tasks;
import com.obridex.pois.activities.MapsActivity;
import com.obridex.pois.db.PoiRepository;
import com.obridex.pois.util.xml.CategoryXmlParser;
import com.obridex.pois.util.xml.PoiXmlParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GeofenceTransitionsIntentServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private GeofenceTransitionsIntentService service;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        Tasks.install();
        PoiRepository database = new PoiRepository(context);
        // If the property is unset, the concatenation below gives paths such as
        // "null/categories.xml".
        String sample = System.getProperty("pois.sample.dir");
        new CategoryXmlParser(database, sample + "/categories.xml", context).parseFile();
        new PoiXmlParser(database, sample + "/pois.xml", context).parseFile();
        service = Robolectric.setupService(GeofenceTransitionsIntentService.class);
        // The shadow records what the service posts, by notification id.
        notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void enteringAndExitingPostNotificationOpeningTheMapOnFirstPoi() {
        // Two triggering ids; the text lists their names in the order given, joined by ", ".
        service.onHandleIntent(event(Geofence.GEOFENCE_TRANSITION_ENTER, "castle-gate", "city-park"));
        Tasks.settle();
        // Looks up notification id 0; the exit event below is read from id 0 as well, so its
        // notification takes the place of this one.
        Notification notification = notifications.getNotification(0);
        assertEquals("Entering", shadowOf(notification).getContentTitle());
        assertEquals("Castle Gate, City Park", shadowOf(notification).getContentText());
        List<Intent> opened = Arrays.asList(shadowOf(notification.contentIntent).getSavedIntents());
        // The content PendingIntent can hold several intents; the map is the last of them.
        Intent map = opened.get(opened.size() - 1);
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        // With several POIs, the map opens on the first triggering one.
        assertEquals("castle-gate", map.getStringExtra("PoiId"));

        // The POIs are loaded by now, so the notification is posted at once.
        service.onHandleIntent(event(Geofence.GEOFENCE_TRANSITION_EXIT, "river-bank"));
        assertEquals("Exiting", shadowOf(notifications.getNotification(0)).getContentTitle());
        assertEquals("River Bank", shadowOf(notifications.getNotification(0)).getContentText());
    }

    @Test
    public void dwellAndErrorEventsPostNothing() {
        service.onHandleIntent(event(Geofence.GEOFENCE_TRANSITION_DWELL, "castle-gate"));
        // The stub GeofencingEvent treats any error code other than -1 as an error, so 1000 makes
        // this an error event.
        service.onHandleIntent(event(Geofence.GEOFENCE_TRANSITION_ENTER, "castle-gate")
                .putExtra(GeofencingEvent.EXTRA_ERROR_CODE, 1000));
        // Settles before counting, so a post deferred through Tasks would still be seen.
        Tasks.settle();
        assertEquals(0, notifications.size());
    }

    /** A geofence event as the device sends it to the registered PendingIntent. */
    private Intent event(int transition, String... requestIds) {
        return new Intent(context, GeofenceTransitionsIntentService.class)
                .putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
                .putStringArrayListExtra(GeofencingEvent.EXTRA_REQUEST_IDS,
                        new ArrayList<String>(Arrays.asList(requestIds)));
    }
}
