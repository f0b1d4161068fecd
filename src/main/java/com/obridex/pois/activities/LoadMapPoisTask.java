/*
 * Fills MapsActivity.pois in the background: POIs with their categories are read, deduplicated by
 * group and passed through PoiQueries.findAll. The POI named by the intent's PoiId extra is then
 * stored as selectedPoi. setupMap then runs on the UI thread to draw the markers.
 */
package com.obridex.pois.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.obridex.pois.db.PoiRepository;
import com.obridex.pois.factories.RepositoryFactory;
import com.obridex.pois.types.ExtraKey;
import com.obridex.pois.util.poi.PoiGrouping;
import com.obridex.pois.util.poi.PoiQueries;

class LoadMapPoisTask extends AsyncTask<Void, Void, Void> {

	final MapsActivity activity;
	private Context context;

	public LoadMapPoisTask(MapsActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	/**
	 * Leaves selectedPoi as it was when there is no intent or no PoiId extra, so the camera falls
	 * back to the device or default location.
	 */
	private void applyIntentPoi() {
		Intent intent = activity.getIntent();
		if (intent != null) {
			if (intent.hasExtra(ExtraKey.PoiId.toString())) {
				Bundle bundle = intent.getExtras();
				String poiId = bundle.getString(ExtraKey.PoiId.toString());
				activity.selectedPoi = PoiQueries.findPoi(activity.pois, poiId);
			}
		}
	}

	protected Void loadInBackground(Void... params) {
		PoiRepository database = RepositoryFactory
				.createPoiRepository(this.context);
		database.open();
		activity.pois = database.getPoisWithCategories();
		database.close();
		PoiGrouping.removeDuplicateGroups(activity.pois);

		// The field is replaced by the findAll result, and applyIntentPoi searches this final
		// list, so the order of these steps matters.
		activity.pois = PoiQueries.findAll(activity.pois);

		applyIntentPoi();
		
		return null;
	}

	protected void onLoaded(Void result) {
		activity.setupMap();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onLoaded(result);
	}
}
