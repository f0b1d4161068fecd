/*
 * Posted with a delay by LoadDataTask. It opens MenuActivity and finishes MainActivity, so Back
 * does not return to the launch screen.
 */
package com.obridex.pois.activities;

import android.content.Intent;

class OpenMenuRunnable implements Runnable {

	final LoadDataTask task;

	OpenMenuRunnable(LoadDataTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Intent mainIntent = new Intent(this.task.activity, MenuActivity.class);
		this.task.activity.startActivity(mainIntent);
		this.task.activity.finish();
	}
}
