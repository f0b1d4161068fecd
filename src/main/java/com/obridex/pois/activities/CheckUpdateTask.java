/*
 * Update check in MainActivity's launch chain. The background step reads the Last-Modified time of
 * the remote POI archive and, when it differs from the stored one, sets NotSynchronized in
 * preferences. The UI step then calls startSyncIfNeeded, which reads the activity's syncFailed and
 * lastModified fields set here.
 */
package com.obridex.pois.activities;

import android.content.Context;
import android.os.AsyncTask;

import com.obridex.pois.types.PrefKey;
import com.obridex.pois.util.config.AppConfig;

import java.net.HttpURLConnection;
import java.net.URL;

class CheckUpdateTask extends AsyncTask<Void, Void, Void> {

	final MainActivity activity;
	private Context context;

	public CheckUpdateTask(MainActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	private boolean checkModified() {
		boolean hasChanged = false;
		try {
			String urlString = AppConfig.getPoisZipUrl();
			URL url = new URL(urlString);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			long remote = connection.getLastModified();
			connection.disconnect();

			// getLastModified gives 0 when the header is absent, and that counts as a failed check
			// rather than as "unchanged".
			if (remote == 0) {
				this.activity.syncFailed = true;
				hasChanged = false;
			} else {
				this.activity.lastModified = this.activity.prefs.getLong(PrefKey.LastModified.toString(), -1);
				// A stored -1 means nothing was saved yet, so any real remote time counts as
				// changed; equal values give false.
				hasChanged = remote != this.activity.lastModified;
				// The new time is only held in memory here; MainActivity persists it after a sync
				// without error.
				this.activity.lastModified = remote;
				this.activity.syncFailed = false;
			}
		}

		catch (Exception e) {
			e.printStackTrace();
			this.activity.syncFailed = true;
			hasChanged = false;
		}
		return hasChanged;
	}

	protected Void runCheck(Void... params) {
		boolean updateRequired = checkModified();
		if (updateRequired) {
			this.activity.prefs.edit()
					.putBoolean(PrefKey.NotSynchronized.toString(), true)
					.commit();
		}
		return null;
	}

	protected void onCheckDone(Void result) {
		this.activity.startSyncIfNeeded();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runCheck(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onCheckDone(result);
	}
}
