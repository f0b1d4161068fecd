/*
 * Shared handler for the three action-bar items: map, sync and menu screens. Each is started for a
 * result with its own request code, so callers can tell them apart. Any other item id does
 * nothing. The activities here act only on SYNC results.
 */
package com.obridex.pois.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.obridex.pois.R;
import com.obridex.pois.util.RequestCodes;

public final class MenuNavigator {

	public static void navigate(MenuItem menuItem, Activity activity) {

		// Handle item selection
		int selectedId = menuItem.getItemId();

		if (selectedId == R.id.action_show_map) {
			Intent myIntent = new Intent(activity, MapsActivity.class);
			activity.startActivityForResult(myIntent, RequestCodes.SHOW_MAP);
		} 
		else if (selectedId == R.id.action_synchronize) {
			Intent myIntent = new Intent(activity, SyncActivity.class);
			activity.startActivityForResult(myIntent, RequestCodes.SYNC);
		} 
		else if (selectedId == R.id.action_show_menu) {
			Intent myIntent = new Intent(activity, MenuActivity.class);
			activity.startActivityForResult(myIntent, RequestCodes.SHOW_MENU);
		}
	}
}
