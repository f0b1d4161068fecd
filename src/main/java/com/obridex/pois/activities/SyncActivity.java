/*
 * Download screen: onCreate prepares a non-cancellable progress dialog and starts SyncTask on the
 * POI archive URL. showResultDialog reads hasError and syncResult, so both must be set before it
 * is called. Its OK button is handled by SyncDialogClickListener.
 */
package com.obridex.pois.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.obridex.pois.R;
import com.obridex.pois.db.PoiRepository;
import com.obridex.pois.events.Message;
import com.obridex.pois.factories.RepositoryFactory;
import com.obridex.pois.types.PrefKey;
import com.obridex.pois.util.config.AppConfig;

public class SyncActivity extends android.support.v7.app.AppCompatActivity {

	ProgressDialog progressDialog;
	Message syncResult;
	boolean hasError;
	PoiRepository database;

	public SyncActivity() {
		super();
		hasError = false;
	}

	/**
	 * Null number and percent formats hide the counters, leaving only the message and an
	 * indeterminate bar.
	 */
	private void setupProgressDialog() {

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.info_file_backup_start));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		progressDialog.setIndeterminate(true);
		progressDialog.setProgressNumberFormat(null);
		progressDialog.setProgressPercentFormat(null);
	}

	private void startSync() {
		String sourceUrl = AppConfig.getPoisZipUrl();
		// NotSynchronized defaults to true, so a missing key reaches SyncTask as a required sync.
		boolean syncRequired = AppConfig.getPreferences(this).getBoolean(PrefKey.NotSynchronized.toString(), true);
		SyncTask syncTask = new SyncTask(this, this, syncRequired);
		syncTask.execute(sourceUrl);
	}

	final void showResultDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// syncResult is read only in this error branch, where its text comes before the try-again
		// line.
		if (hasError) {
			builder.setTitle(R.string.sync_general_error);
			builder.setMessage(syncResult.getText() + "\n"
					+ getString(R.string.try_again_later));
		} else {
			builder.setTitle(R.string.sync_completed_title);
			builder.setMessage(getString(R.string.sync_completed_message));
		}
		builder.setPositiveButton(R.string.ok,
				new SyncDialogClickListener(this));
		final AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		database = RepositoryFactory.createPoiRepository(this);
		setupProgressDialog();
		startSync();
	}
}
