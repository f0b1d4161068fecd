/*
 * Launch screen that drives startup: onCreate loads preferences and runs StartupTask, which chains
 * CheckUpdateTask, which calls startSyncIfNeeded. That method shows an error dialog, offers a
 * download through SyncActivity, or runs LoadDataTask. onActivityResult settles the download
 * outcome. The package-visible fields are state shared with those tasks and listeners.
 */
package com.obridex.pois.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.obridex.pois.R;
import com.obridex.pois.factories.TaskFactory;
import com.obridex.pois.fragments.GeofenceFragment;
import com.obridex.pois.types.ExtraKey;
import com.obridex.pois.types.PrefKey;
import com.obridex.pois.util.RequestCodes;
import com.obridex.pois.util.config.AppConfig;
import com.obridex.pois.util.poi.PoiQueries;

import java.util.ArrayList;

public class MainActivity extends Activity {

	/**
	 * Filled by LoadDataTask and read by addGeoFragment.
	 */
	ArrayList pois;
	boolean syncFailed;
	SharedPreferences prefs;
	/**
	 * Server time from the latest check; stored as LastModified only after a sync reports no
	 * error.
	 */
	long lastModified;

	public MainActivity() {
		super();
		syncFailed = false;
	}

	/**
	 * The GEO_FRAGMENT tag lookup adds the geofence fragment only once, so repeated loads don't
	 * stack copies; exceptions are logged and otherwise ignored.
	 */
	final void addGeoFragment() {
		try {
			final FragmentManager fragmentManager = getFragmentManager();
			Fragment fragment = fragmentManager
					.findFragmentByTag("GEO_FRAGMENT");
			if (fragment == null) {
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				transaction.add(
						GeofenceFragment
								.newInstance(PoiQueries.findAll(this.pois)),
						"GEO_FRAGMENT");
				transaction.commit();
			}
		} catch (Exception e) {
			Log.e("ADD_GEO_FRAG", e.getMessage());
		}
	}
	
	private void showSyncErrorDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.sync_general_error);
		builder.setMessage(getString(R.string.sync_internet_error) + "\n"
				+ getString(R.string.try_again_later));
		builder.setPositiveButton(R.string.ok,
				new FinishDialogListener(this));
		final AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * FirstRun defaults to true, so a fresh install copies the bundled files into the POI
	 * directory and then clears the flag; later launches skip the copy.
	 */
	protected void checkFirstRun() {
		boolean initRequired = prefs.getBoolean(
				PrefKey.FirstRun.toString(), true);
		if (initRequired) {
			TaskFactory.createFileManager(this).copyTo(AppConfig.getPoisDirectory());
			prefs.edit()
					.putBoolean(PrefKey.FirstRun.toString(), false).commit();
		}
	}

	/**
	 * A failed check always wins and shows the error. NotSynchronized also defaults to true, so a
	 * missing key leads to the download prompt. Example: the check succeeds, the timestamp is
	 * unchanged, and the flag was cleared earlier; then LoadDataTask runs directly.
	 */
	protected void startSyncIfNeeded() {
		if (syncFailed) {
			showSyncErrorDialog();
		} 
		else 
		{
			boolean syncRequired = prefs.getBoolean(
					PrefKey.NotSynchronized.toString(), true);
			if (syncRequired) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.start_update_title);
				builder.setMessage(R.string.start_update_message);
				builder.setPositiveButton(R.string.button_download,
						new SyncDialogListener(this));
				final AlertDialog alertDialog = builder.create();
				alertDialog.show();
			} else {
				LoadDataTask loadDataTask = new LoadDataTask(this, this);
				loadDataTask.execute();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == RequestCodes.SYNC) {
			if (resultCode == Activity.RESULT_OK) {
				Bundle extras = data.getExtras();
				// Only a sync without error clears NotSynchronized, stores the timestamp and loads
				// the data, in that order.
				boolean hasSyncError = (boolean) extras.get(ExtraKey.SyncErrorOccurred.toString());
				if (!hasSyncError) {
					prefs.edit()
							.putBoolean(PrefKey.NotSynchronized.toString(),
									false).commit();
					prefs.edit()
							.putLong(PrefKey.LastModified.toString(),
									lastModified).commit();
					LoadDataTask loadDataTask = new LoadDataTask(this, this);
					loadDataTask.execute();
				} else {
					// SyncActivity has already shown the error, so the launch ends here.
					finish();
				}
			} else {
				// A cancelled or otherwise non-OK sync result also ends the launch.
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		prefs = AppConfig.getPreferences(this);
		StartupTask startupTask = new StartupTask(this, this);
		startupTask.execute();
	}
}
