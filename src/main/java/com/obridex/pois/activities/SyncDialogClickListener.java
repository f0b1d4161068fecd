/*
 * Handles a click on any button of the sync result dialog, since which is ignored. It returns
 * RESULT_OK with an extra telling whether the sync hit an error, then finishes the activity.
 */
package com.obridex.pois.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.obridex.pois.types.ExtraKey;

class SyncDialogClickListener implements DialogInterface.OnClickListener {

    final SyncActivity activity;

    SyncDialogClickListener(SyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent result = new Intent();
        result.putExtra(ExtraKey.SyncErrorOccurred.toString(), activity.hasError);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
