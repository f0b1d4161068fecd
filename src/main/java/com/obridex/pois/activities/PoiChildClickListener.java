/*
 * Turns a tap on a POI row into a PoiActivity launch. It looks up the group key at groupPosition,
 * takes that group's list from childrenMap and picks the child at childPosition. It shows the name
 * in a short toast and passes the POI's id as the PoiId extra, with SHOW_POI as the request code.
 */
package com.obridex.pois.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.obridex.pois.entities.Poi;
import com.obridex.pois.types.ExtraKey;
import com.obridex.pois.util.RequestCodes;

import java.util.ArrayList;

class PoiChildClickListener implements ExpandableListView.OnChildClickListener {

	final MenuActivity activity;

	PoiChildClickListener(MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {

		ArrayList pois = (ArrayList) this.activity.childrenMap
				.get(this.activity.groupKeys.get(groupPosition));
		Poi poi = (Poi) pois.get(childPosition);

		Toast.makeText(this.activity.getApplicationContext(), poi.getName(),
				Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(this.activity, PoiActivity.class);
		intent.putExtra(ExtraKey.PoiId.toString(), poi.getId());
		this.activity.startActivityForResult(intent, RequestCodes.SHOW_POI);
		// Returning false reports the click as not consumed.
		return false;
	}
}
