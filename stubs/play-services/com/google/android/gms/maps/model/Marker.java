// Stand-in for Google Play services, a host program on the device: only what Pois calls.
package com.google.android.gms.maps.model;

/**
 * A marker on a GoogleMap, made from its MarkerOptions.
 */
public final class Marker {

    public final LatLng position;
    public final String title;
    public final BitmapDescriptor icon;
    public boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        icon = options.icon;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
