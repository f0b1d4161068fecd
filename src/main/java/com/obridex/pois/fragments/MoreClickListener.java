package com.obridex.pois.fragments;

import android.view.View;

import com.obridex.pois.R;

/**
 * Responds to the moreButton being clicked
 * Will toggle the button not pressed or pressed called onClick
 */
class MoreClickListener implements View.OnClickListener {

    final PoiDetailFragment fragment;

    MoreClickListener(PoiDetailFragment fragment) {

        this.fragment=fragment;
    }

    @Override
    public void onClick(View buttonView) {

        //object in index either does not exist or is not loaded into memory,do nothing
        if (fragment.pois.get(fragment.index) == null) return;

        // expanded starts false, so the first click shows the full description and switches the
        // label to less.
        fragment.expanded = !fragment.expanded;

        if (fragment.expanded) {

            fragment.moreButton.setText(fragment.getString(R.string.text_less));
            fragment.fullView.setVisibility(View.VISIBLE);

        }else {
            fragment.moreButton.setText(fragment.getString(R.string.text_more));

            // INVISIBLE keeps the view's layout space, so the screen doesn't reflow when
            // collapsing.
            fragment.fullView.setVisibility(View.INVISIBLE);
        }

    }
}
