package com.obridex.pois.activities;

import android.os.AsyncTask;

import com.obridex.pois.util.poi.PoiGrouping;

/**
 * Loads all POIs and categories off the UI thread, then lets the activity build its list on the UI
 * thread.
 */
class MenuLoadTask extends AsyncTask<Void, Void, Void> {

    final MenuActivity activity;

    MenuLoadTask(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The database is open only for the two reads and is closed before the duplicate groups
        // are removed.
        activity.database.open();
        activity.poiList = activity.database.getAllPois();
        activity.categories = activity.database.getAllCategories();
        activity.database.close();

        PoiGrouping.removeDuplicateGroups(activity.poiList);

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.buildList();
    }
}
