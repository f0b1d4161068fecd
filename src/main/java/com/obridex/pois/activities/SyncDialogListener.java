/*
 * Download button handler for MainActivity's update dialog. It starts SyncActivity with the SYNC
 * request code, and MainActivity.onActivityResult then either loads data or finishes.
 */
package com.obridex.pois.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.obridex.pois.util.RequestCodes;

class SyncDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	SyncDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(this.activity, SyncActivity.class);
		this.activity.startActivityForResult(intent, RequestCodes.SYNC);
	}
}
