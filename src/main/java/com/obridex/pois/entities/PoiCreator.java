package com.obridex.pois.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * parcelable creator class for Poi
 * will create this when we pass in a parcel to be used to retrieve a poi
 */
class PoiCreator implements Parcelable.Creator {

    final Poi owner;

    PoiCreator(Poi poiRoot) {

        this.owner = poiRoot;
    }

    public Poi createPoi(Parcel in) {

        // This goes through Poi(Parcel), so only the fields written by writeToParcel come back.
        return new Poi(in);
    }

    public Poi[] newPoiArray(int size) {

        // The slots start null and are filled by the caller.
        return new Poi[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createPoi(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newPoiArray(i);
    }
}
