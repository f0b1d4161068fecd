// Stand-in for Google Play services, a host program on the device: only what Pois calls.
package com.google.android.gms.common.api;

/**
 * Names a Play services API that a GoogleApiClient is built with.
 */
public final class Api {
}
