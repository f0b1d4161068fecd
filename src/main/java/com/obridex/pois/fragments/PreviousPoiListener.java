package com.obridex.pois.fragments;

import android.view.View;

import com.obridex.pois.factories.ValueFactory;

/**
 * OnclickListener for the poiList
 * when left arrow clicked
 * sends decrement
 */
class PreviousPoiListener implements View.OnClickListener {

    final PoiDetailFragment fragment;

    PreviousPoiListener(PoiDetailFragment fragment) {

        this.fragment=fragment;
    }

    /**
     *
     * @param buttonView(the left arrow)
     * then fire
     */
    @Override
    public void onClick(View buttonView) {

        // The index is not changed here. index - 1 goes to the fragment's listeners, and the left
        // arrow is hidden at index 0.
        fragment.notifyListeners(ValueFactory.createIntHolder(fragment.index - 1));
    }
}
