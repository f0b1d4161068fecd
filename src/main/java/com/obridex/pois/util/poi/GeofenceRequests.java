/*
 * Converts POIs into Play Services geofences that fire on entry, each a circle around the POI's
 * coordinates with radius and expiry taken from AppConfig.
 */
package com.obridex.pois.util.poi;

import com.google.android.gms.location.Geofence;
import com.obridex.pois.entities.Poi;
import com.obridex.pois.util.config.AppConfig;

import java.util.ArrayList;

public final class GeofenceRequests {
	
	/**
	 * The POI id becomes the request id, which links each geofence to its POI.
	 */
	public static Geofence toGeofence(Poi poi) {
		return new Geofence.Builder()
			.setRequestId(poi.getId())
			.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
			.setCircularRegion(poi.getLatitude(), poi.getLongitude(), 
					AppConfig.getGeofenceRadius())
			.setExpirationDuration(AppConfig.getUpdateInterval())
			.build();
	}
	
	public static ArrayList<Geofence> toGeofences(ArrayList<Poi> pois) {
		// A null list and null POIs are skipped, so the result is never null but may be empty.
		ArrayList<Geofence> geofences = new ArrayList<Geofence>();
		if (pois != null)
			for (Poi poi : pois) 
				if (poi != null)
					geofences.add(toGeofence(poi));
		return geofences;
	}	
}
