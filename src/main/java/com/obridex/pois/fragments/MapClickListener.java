package com.obridex.pois.fragments;

import android.content.Intent;
import android.view.View;

import com.obridex.pois.activities.MapsActivity;
import com.obridex.pois.types.ExtraKey;
import com.obridex.pois.entities.Poi;
import com.obridex.pois.util.RequestCodes;

/**
 * when our map button is clicked create an Intent for our MapActivity
 * Pass in and create Marker for this
 */
class MapClickListener implements View.OnClickListener {

    final PoiDetailFragment fragment;

    MapClickListener(PoiDetailFragment fragment) {

        this.fragment=fragment;
    }
    @Override
    public void onClick(View buttonView) {

        // get throws if index is out of range. The null check only covers null entries in the
        // list.
        Poi currentPoi = fragment.pois.get(fragment.index);
        if (currentPoi!=null) {

            Intent mapIntent = new Intent(fragment.hostActivity, MapsActivity.class);
            mapIntent.putExtra(ExtraKey.PoiId.toString(), currentPoi.getId());

            // Because it starts through the fragment, the result returns to the fragment's
            // onActivityResult under MAP_REQUEST.
            fragment.startActivityForResult(mapIntent, RequestCodes.MAP_REQUEST);
        }
    }
}
