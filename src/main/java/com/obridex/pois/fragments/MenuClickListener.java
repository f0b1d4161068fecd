/*
 * Opens MenuActivity for a result when the category button is clicked, using the detail fragment's
 * host activity as the context.
 */
package com.obridex.pois.fragments;

import android.content.Intent;
import android.view.View;

import com.obridex.pois.activities.MenuActivity;
import com.obridex.pois.util.RequestCodes;

/**
 * onclick listener associated with the category button
 *
 */

class MenuClickListener implements View.OnClickListener {

    final PoiDetailFragment fragment;

    MenuClickListener(PoiDetailFragment fragment) {

        this.fragment=fragment;
    }
    @Override
    public void onClick(View buttonView) {

            Intent menuIntent = new Intent(fragment.hostActivity, MenuActivity.class);
            // Starting from the fragment delivers the MENU_REQUEST result to the fragment's
            // onActivityResult.
            fragment.startActivityForResult(menuIntent, RequestCodes.MENU_REQUEST);

    }
}
