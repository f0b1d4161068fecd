package com.obridex.pois.util;

/**
 * Request codes of the started activities and pending intents, and the parsing defaults.
 * Request codes stay below 65536, the most the support FragmentActivity takes.
 */
public final class RequestCodes
{
    public static final int SYNC = 1;
    public static final int SHOW_MAP = 2;
    public static final int SHOW_MENU = 3;
    public static final int SHOW_POI = 4;
    public static final int MAP_REQUEST = 5;
    public static final int MENU_REQUEST = 6;
    public static final int GEOFENCE_REQUEST = 7;
    public static final int GEOFENCE_NOTIFICATION = 8;

    public static final int DEFAULT_INT = 0;
    public static final double DEFAULT_DOUBLE = 0.0;
    public static final int DEFAULT = 0;

    /**
     * Separates the ids of other_categories; String.split reads it as a regex.
     */
    public static final String CATEGORY_SEPARATOR = ",";
}
