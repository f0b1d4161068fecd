package com.obridex.pois.types;

/**
 * Nazvy atributov entity situacneho bodu.
 *
 */
public enum PoiColumn {

    /**
     * Declaration order fixes each constant's ordinal, so reordering shifts every later one.
     */
    Id, Name, ShortDesc, Desc, CategoryId, GroupId, TabOrder, ImageId, Latitude, Longitude, OnMap;
}
