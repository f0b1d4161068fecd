// Stand-in for Google Play services, a host program on the device: only what Pois calls.
package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * A geofence transition as the device sends it to the registered PendingIntent, read from the
 * intent's extras: EXTRA_TRANSITION (int), EXTRA_REQUEST_IDS (string array list of the
 * triggering geofences' request ids) and, for an error event, EXTRA_ERROR_CODE (int).
 */
public class GeofencingEvent {

    public static final String EXTRA_TRANSITION = "gms.location.transition";
    public static final String EXTRA_REQUEST_IDS = "gms.location.request_ids";
    public static final String EXTRA_ERROR_CODE = "gms.location.error_code";

    private final int errorCode;
    private final int transition;
    private final List<Geofence> triggeringGeofences = new ArrayList<Geofence>();

    private GeofencingEvent(Intent intent) {
        errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, -1);
        transition = intent.getIntExtra(EXTRA_TRANSITION, -1);
        ArrayList<String> ids = intent.getStringArrayListExtra(EXTRA_REQUEST_IDS);
        if (ids != null) {
            for (String id : ids) {
                triggeringGeofences.add(new Geofence.Builder().setRequestId(id).build());
            }
        }
    }

    public static GeofencingEvent fromIntent(Intent intent) {
        return new GeofencingEvent(intent);
    }

    public boolean hasError() {
        return errorCode != -1;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getGeofenceTransition() {
        return transition;
    }

    public List<Geofence> getTriggeringGeofences() {
        return triggeringGeofences;
    }
}
