/*
 * Pager adapter over a POI list. Each page is a PoiDetailFragment built from the whole list plus
 * its position. As a FragmentStatePagerAdapter it saves and drops fragments that move out of
 * range. A null list yields zero pages.
 */
package com.obridex.pois.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obridex.pois.fragments.PoiDetailFragment;

import java.util.ArrayList;

public class PoiPagerAdapter extends FragmentStatePagerAdapter {

	private ArrayList items;

	/**
	 * Private, so instances come only through create.
	 */
	private PoiPagerAdapter(FragmentManager fm, ArrayList items) {
		super(fm);
		this.items = items;
	}
	
	public static PoiPagerAdapter create(FragmentManager fm, ArrayList items) {
		return new PoiPagerAdapter(fm, items);
	}

	@Override
	public Fragment getItem(int position) {
		return PoiDetailFragment.newInstance(items, position);
	}

	@Override
	public int getCount() {
		return (items == null) ? 0 : items.size();
	}
}
