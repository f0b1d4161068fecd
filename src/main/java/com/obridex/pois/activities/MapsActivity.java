/*
 * onResume starts LoadMapPoisTask at most once, and its completion calls setupMap. setupMap
 * fetches the GoogleMap a single time and addMarkers draws the markers. Each marker's POI id goes
 * into markerPoiIds so MarkerClickListener can open its details. The camera centre is the selected
 * POI, else the last known location, else the configured default.
 */
package com.obridex.pois.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obridex.pois.R;
import com.obridex.pois.entities.PhotoRef;
import com.obridex.pois.entities.Poi;
import com.obridex.pois.factories.EntityFactory;
import com.obridex.pois.types.ExtraKey;
import com.obridex.pois.util.RequestCodes;
import com.obridex.pois.util.config.AppConfig;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Map of all POIs, one marker each. A PoiId extra in the intent centres the map on that POI and
 * shows its marker's info window.
 */
public class MapsActivity extends android.support.v7.app.AppCompatActivity {

	/**
	 * Stays null until setupMap obtains it; that null check keeps markers from being added twice.
	 */
	private GoogleMap map;
	/**
	 * Marker to POI id; created in onCreate and read by MarkerClickListener on info-window clicks.
	 */
	HashMap markerPoiIds;
	ArrayList pois;
	/**
	 * Set by LoadMapPoisTask from the PoiId extra; null when none was given.
	 */
	Poi selectedPoi;

	/**
	 * Decodes the category icon from the local file path that the category's image URL yields; on
	 * any exception it logs and returns null.
	 */
	private Bitmap loadPoiIcon(Poi poi) {
		Bitmap bm = null;

		try {

			PhotoRef tag = EntityFactory.createTag(poi.getCategory()
					.getImageUrl());
			FileInputStream fis = new FileInputStream(tag.getUrl());
			BufferedInputStream buf = new BufferedInputStream(fis);
			bm = BitmapFactory.decodeStream(buf);
			fis.close();
			buf.close();

		} catch (Exception e) {
			Log.e("Error reading file.", e.toString());
		}

		return bm;
	}

	/**
	 * Example: with no selected POI and no last known location, the result is
	 * AppConfig.getDefaultLocation().
	 */
	private LatLng resolveCenter(Location location) {
		if (selectedPoi != null) {
			return new LatLng(selectedPoi.getLatitude(), selectedPoi.getLongitude());
		} else if (location == null) {
			return AppConfig.getDefaultLocation();
		} else {
			return new LatLng(location.getLatitude(),
					location.getLongitude());
		}
	}

	/**
	 * getMap can return null when the map isn't ready; then map stays null and nothing is drawn.
	 */
	final void setupMap() {
		if (map == null) {
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
					.getMap();
			if (map != null) {
				addMarkers();
			}
		}
	}

	private void loadPois() {
		// An empty list is assigned before the task starts, so later onResume calls don't start a
		// second load; the task later replaces this list.
		if (pois == null) {
			pois = new ArrayList();
			LoadMapPoisTask loadMapPoisTask = new LoadMapPoisTask(this, this);
			loadMapPoisTask.execute();
		}
	}

	private void addMarkers() {
		map.setMyLocationEnabled(true);
		moveCameraToUser();
		for (Poi poi : (ArrayList<Poi>) pois) {

			MarkerOptions marker = new MarkerOptions()
					.position(new LatLng(poi.getLatitude(), poi.getLongitude()))
					.title(poi.getName())
					.icon(BitmapDescriptorFactory.fromBitmap(loadPoiIcon(poi)));

			Marker resultMarker = map.addMarker(marker);
			// Keyed by the Marker returned from addMarker, which is what the info-window listener
			// looks up.
			markerPoiIds.put(resultMarker, poi.getId());
			
			// Only the selected POI's marker opens its info window.
			if (selectedPoi != null) {
				if (poi.getId().equals(selectedPoi.getId())) {
					resultMarker.showInfoWindow();
				}
			}
			
		}
		map.setOnInfoWindowClickListener(new MarkerClickListener(this));
	}

	private void moveCameraToUser() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// getBestProvider with true picks only among enabled providers; getLastKnownLocation can
		// return null, which resolveCenter handles.
		Location location = locationManager.getLastKnownLocation(locationManager
				.getBestProvider(new Criteria(), true));
		CameraUpdate center = CameraUpdateFactory.newLatLngZoom(resolveCenter(location),
				AppConfig.getDefaultZoom());
		map.moveCamera(center);
	}
	
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{ 
		// After a sync without error, the app's launch activity is started with CLEAR_TOP so
		// loading starts over. An error or a non-OK result leaves this screen as it is.
		if (requestCode == RequestCodes.SYNC) 
		{ 
			if(resultCode == RESULT_OK)
			{
				Bundle extras = data.getExtras();
				boolean hasSyncError = (boolean) extras.get(ExtraKey.SyncErrorOccurred.toString());
				if (!hasSyncError)
				{
					Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage( getBaseContext().getPackageName() );
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maps);

		markerPoiIds = new HashMap();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.

		MenuNavigator.navigate(item, this);

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadPois();
	}
}
