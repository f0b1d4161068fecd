package com.obridex.pois.fragments;

import android.view.View;

import com.obridex.pois.factories.ValueFactory;

/**
 * OnclickListener for the poiList
 * if right arrow clicked:
 * sends increment
 */
class NextPoiListener implements View.OnClickListener {

    final PoiDetailFragment fragment;

    NextPoiListener(PoiDetailFragment fragment) {

        this.fragment=fragment;
    }
    @Override
    public void onClick(View buttonView) {
        // This hands index + 1 to the fragment's listeners. The right arrow is hidden on the last
        // poi.
        fragment.notifyListeners(ValueFactory.createIntHolder(fragment.index + 1));
    }
}
