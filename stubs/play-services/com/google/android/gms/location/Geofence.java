// Stand-in for Google Play services, a host program on the device: only what Pois calls.
package com.google.android.gms.location;

/**
 * A circular region around a point whose transitions the device reports.
 */
public class Geofence {

    public static final int GEOFENCE_TRANSITION_ENTER = 1;
    public static final int GEOFENCE_TRANSITION_EXIT = 2;
    public static final int GEOFENCE_TRANSITION_DWELL = 4;

    private String requestId;
    private int transitionTypes;
    private double latitude, longitude;
    private float radius;
    private long expirationDuration;

    public String getRequestId() {
        return requestId;
    }

    public int getTransitionTypes() {
        return transitionTypes;
    }

    public float getRadius() {
        return radius;
    }

    public static final class Builder {

        private final Geofence geofence = new Geofence();

        public Builder setRequestId(String requestId) {
            geofence.requestId = requestId;
            return this;
        }

        public Builder setTransitionTypes(int transitionTypes) {
            geofence.transitionTypes = transitionTypes;
            return this;
        }

        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            geofence.latitude = latitude;
            geofence.longitude = longitude;
            geofence.radius = radius;
            return this;
        }

        public Builder setExpirationDuration(long durationMillis) {
            geofence.expirationDuration = durationMillis;
            return this;
        }

        /**
         * Returns the builder's single instance without checking anything, so later setter calls
         * also change a geofence already built; Play services' build instead throws
         * IllegalArgumentException when a required value such as the request id or the region is
         * unset.
         */
        public Geofence build() {
            return geofence;
        }
    }
}
