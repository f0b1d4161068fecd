/*
 * Category list screen. onCreate sets the layout, finds the ExpandableListView and runs
 * MenuLoadTask. buildList groups poiList by categories, adds a catch-all group, sorts the group
 * keys and binds the adapter. Child taps go to PoiChildClickListener, which reads childrenMap and
 * groupKeys directly.
 */
package com.obridex.pois.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import com.obridex.pois.R;
import com.obridex.pois.adapters.PoiExpandableAdapter;
import com.obridex.pois.db.PoiRepository;
import com.obridex.pois.entities.Category;
import com.obridex.pois.factories.EntityFactory;
import com.obridex.pois.factories.RepositoryFactory;
import com.obridex.pois.types.ExtraKey;
import com.obridex.pois.util.RequestCodes;
import com.obridex.pois.util.poi.PoiGrouping;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

public class MenuActivity extends android.support.v7.app.AppCompatActivity {

	/**
	 * Looked up again in onWindowFocusChanged if still null.
	 */
	private ExpandableListView listView;
	/**
	 * Group key to that group's POI list, shared with the adapter and the click listener.
	 */
	HashMap childrenMap;
	/**
	 * Sorted group order; the adapter and PoiChildClickListener both index this same list, so
	 * their positions agree.
	 */
	ArrayList groupKeys;
	ArrayList categories;
	ArrayList poiList;
	PoiRepository database;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on focus changes, by which point the list has a measured width. The indicator takes
		// the last 50 pixels: a width of 720 gives bounds 670 to 720. setIndicatorBoundsRelative
		// exists only from JELLY_BEAN_MR2, hence the version split.
		if (listView == null) {
			listView = (ExpandableListView) findViewById(R.id.lvExp);
		}
		// Keep the group indicator at the right edge of the list.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			listView.setIndicatorBounds

			(listView.getWidth() - 50,
					listView.getWidth());
		} else { 
			  listView.setIndicatorBoundsRelative
			 (listView.getWidth() - 50, 
					 listView.getWidth());
		}
	}

	final void buildList() {
		
		childrenMap = PoiGrouping.groupByCategory(categories, poiList);
		// The catch-all category is built again on every call, with a new random id, and passed to
		// mergeGroups together with the grouping.
		final Category defaultCategory = EntityFactory.createCategory(
				UUID.randomUUID().toString(), 
				getString(R.string.category_other_name), null, 
				"other_category_icon.png", Integer.MAX_VALUE, 
				getString(R.string.category_other_desc));
		groupKeys = PoiGrouping.mergeGroups(categories, childrenMap, defaultCategory);
		// Sorting by natural order requires the group keys to be Comparable.
		Collections.sort(groupKeys);

		PoiExpandableAdapter listAdapter = new PoiExpandableAdapter(this, groupKeys, childrenMap);

		listView.setAdapter(listAdapter);
		
		listView.setOnChildClickListener(new PoiChildClickListener(this));
	}
	
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{ 
		// After a sync without error the app restarts from its launch activity; other results are
		// ignored.
		if (requestCode == RequestCodes.SYNC) 
		{ 
			if(resultCode == RESULT_OK)
			{
				Bundle extras = data.getExtras();
				boolean hasSyncError = (boolean) extras.get(ExtraKey.SyncErrorOccurred.toString());
				if (!hasSyncError)
				{
					Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage( getBaseContext().getPackageName() );
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		database = RepositoryFactory.createPoiRepository(this);
		setContentView(R.layout.activity_menu);
		
		listView = (ExpandableListView) findViewById(R.id.lvExp);
		MenuLoadTask loadTask = new MenuLoadTask(this);
		loadTask.execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar
		// if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.

		MenuNavigator.navigate(item, this);

		return super.onOptionsItemSelected(item);
	}
}
