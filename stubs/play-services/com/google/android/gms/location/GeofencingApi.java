// Stand-in for Google Play services, a host program on the device: only what Pois calls.
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's geofence registry: it keeps what is registered and the PendingIntent that its
 * transitions go to.
 */
public class GeofencingApi {

    public final List<Geofence> geofences = new ArrayList<Geofence>();
    public PendingIntent pendingIntent;

    public void addGeofences(GoogleApiClient client, List<Geofence> geofences, PendingIntent pendingIntent) {
        this.geofences.addAll(geofences);
        this.pendingIntent = pendingIntent;
    }

    public void removeGeofences(GoogleApiClient client, PendingIntent pendingIntent) {
        if (pendingIntent.equals(this.pendingIntent)) {
            geofences.clear();
            this.pendingIntent = null;
        }
    }
}
