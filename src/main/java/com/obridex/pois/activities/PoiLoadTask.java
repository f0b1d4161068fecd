/*
 * Loads the POIs matching the id that was passed in the launching intent's PoiId extra, on a
 * background thread. It stores them in the activity's pois field, then calls setupPager on the UI
 * thread once loading finishes.
 */
package com.obridex.pois.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.obridex.pois.db.PoiRepository;
import com.obridex.pois.entities.Poi;
import com.obridex.pois.factories.RepositoryFactory;
import com.obridex.pois.types.ExtraKey;

import java.util.ArrayList;

class PoiLoadTask extends AsyncTask<Void, Void, Void> {

    final PoiActivity activity;

    /**
     * Kontext aplikacie.
     */
    private Context context;

    public PoiLoadTask(PoiActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * A new repository is made on each call, and it is open only for the findPois read. It is
     * closed before the result is handed to the activity.
     */
    private void loadPoi() {
        Bundle extras = activity.getIntent().getExtras();
        String poiId = extras.getString(ExtraKey.PoiId.toString());

        PoiRepository database = RepositoryFactory.createPoiRepository(context);
        database.open();
        ArrayList<Poi> pois = database.findPois(poiId);
        database.close();

        activity.pois = pois;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        loadPoi();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // onPostExecute runs only after doInBackground returns, so activity.pois is already
        // assigned when setupPager is called.
        activity.setupPager();
    }
}
