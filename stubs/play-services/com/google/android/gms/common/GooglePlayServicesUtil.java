// Stand-in for Google Play services, a host program on the device: only what Pois calls.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

    /**
     * The stand-in is always present on the device.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
