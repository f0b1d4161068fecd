package com.obridex.pois.types;

/**
 * Nazvy atributov filtra a kategorie POI.
 *
 */
public enum CategoryColumn {

    /**
     * Declaration order fixes each constant's ordinal, so reordering shifts every later one.
     */
    Id, Name, ParentId, IconId, Desc, TabOrder;
}
