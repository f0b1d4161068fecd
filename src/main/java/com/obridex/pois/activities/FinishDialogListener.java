/*
 * Dialog button handler that finishes MainActivity, so the sync error dialog's OK ends the launch.
 */
package com.obridex.pois.activities;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
	
	final MainActivity activity;
	
	FinishDialogListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which){
		this.activity.finish();
	}
}
