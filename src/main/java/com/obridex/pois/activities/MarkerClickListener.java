package com.obridex.pois.activities;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.obridex.pois.types.ExtraKey;

class MarkerClickListener implements GoogleMap.OnInfoWindowClickListener {

	final MapsActivity activity;

	MarkerClickListener(MapsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// Looked up by marker object. A marker not in the map yields a null id, which is passed on
		// as is.
		String poiId = (String) this.activity.markerPoiIds.get(marker);
		Intent intent = new Intent(this.activity, PoiActivity.class);
		intent.putExtra(ExtraKey.PoiId.toString(), poiId);
		this.activity.startActivity(intent);
	}
}
