/*
 * First step of MainActivity's launch chain: first-run copying runs off the UI thread.
 * CheckUpdateTask is created only in onPostExecute, so the update check always starts after that
 * copy finishes.
 */
package com.obridex.pois.activities;

import android.content.Context;
import android.os.AsyncTask;

class StartupTask extends AsyncTask<Void, Void, Void> {

	final MainActivity activity;
	private Context context;

	public StartupTask(MainActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	protected Void runStartup(Void... params) {
		this.activity.checkFirstRun();
		return null;
	}

	protected void onStartupDone(Void result) {
		CheckUpdateTask checkUpdateTask = new CheckUpdateTask(this.activity,
				this.context);
		checkUpdateTask.execute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runStartup(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onStartupDone(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
