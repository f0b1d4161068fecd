/*
 * Started by MainActivity when no sync is pending or after a sync without error. The background
 * step reads the data, deduplicates it and adds the geofence fragment. The UI step schedules the
 * switch to the menu screen.
 */
package com.obridex.pois.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.obridex.pois.db.PoiRepository;
import com.obridex.pois.factories.RepositoryFactory;
import com.obridex.pois.util.poi.PoiGrouping;

/**
 * Loads all POIs into MainActivity, keeps one per group, then opens the menu after a delay.
 */
class LoadDataTask extends AsyncTask<Void, Void, Void> {

	final MainActivity activity;
	private Context context;

	public LoadDataTask(MainActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	protected Void loadInBackground(Void... params) {
		PoiRepository database = RepositoryFactory
				.createPoiRepository(this.context);
		// The repository is opened just for the single read and closed right after it.
		database.open();
		this.activity.pois = database.getAllPois();
		database.close();
		// Deduplication must come before addGeoFragment, which hands this same list to the
		// fragment.
		PoiGrouping.removeDuplicateGroups(this.activity.pois);
		this.activity.addGeoFragment();
		return null;
	}

	protected void onLoadComplete(Void result) {
		// The Handler is created in onPostExecute, on the UI thread, so OpenMenuRunnable later
		// runs on that thread.
		Handler handler = new Handler();
		Runnable task = new OpenMenuRunnable(this);
		handler.postDelayed(task, 3000);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onLoadComplete(result);
	}
}
