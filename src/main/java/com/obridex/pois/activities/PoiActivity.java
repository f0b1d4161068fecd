/*
 * Swipeable POI detail screen. onCreate finds the ViewPager and runs PoiLoadTask. setupPager binds
 * a PoiPagerAdapter over pois, so pois must be set before it is called. As a ChangeListener it
 * jumps to the page index carried by an IntHolder, after register adds it to a ListenerRegistry. A
 * sync without error restarts the app from its launch activity.
 */
package com.obridex.pois.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.obridex.pois.R;
import com.obridex.pois.adapters.PoiPagerAdapter;
import com.obridex.pois.events.ChangeListener;
import com.obridex.pois.events.IntHolder;
import com.obridex.pois.events.ListenerRegistry;
import com.obridex.pois.events.Registrable;
import com.obridex.pois.types.ExtraKey;
import com.obridex.pois.util.RequestCodes;

import java.util.ArrayList;

public class PoiActivity extends android.support.v7.app.AppCompatActivity implements ChangeListener, Registrable {

	ArrayList pois;
	private PoiPagerAdapter pagerAdapter;
	private ViewPager pager;

	final void setupPager() {
		this.pagerAdapter = PoiPagerAdapter.create(getSupportFragmentManager(), pois);
		this.pager.setAdapter(pagerAdapter);
	}
	
	/**
	 * Moves with smooth scrolling to the index held in the holder.
	 */
	public void selectPage(IntHolder holder)
	{
		this.pager.setCurrentItem(holder.getValue(), true);
	}
	
	@Override
	public void register(ListenerRegistry registry)
	{
		// A null registry is ignored.
		if (registry != null)
		{
			registry.addListener(this);
		}	
	}

	@Override
	public void onChanged(Object object)
	{
		// Every notification must carry an IntHolder; any other object throws ClassCastException
		// here.
		selectPage((IntHolder)object);
	}
	
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{ 
		if (requestCode == RequestCodes.SYNC) 
		{ 
			if(resultCode == RESULT_OK)
			{
				Bundle extras = data.getExtras();
				boolean hasSyncError = (boolean) extras.get(ExtraKey.SyncErrorOccurred.toString());
				// Other results, or a sync error, leave the screen as it is.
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
		setContentView(R.layout.activity_poi);
		this.pager = (ViewPager)findViewById(R.id.pager);
		PoiLoadTask loadTask = new PoiLoadTask(this, this);
		loadTask.execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		MenuNavigator.navigate(item, this);
		return super.onOptionsItemSelected(item);
	}
}
