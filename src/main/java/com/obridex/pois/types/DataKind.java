package com.obridex.pois.types;

/**
 * Identifikator druhu dat.
 *
 */
public enum DataKind {

    /**
     * Declaration order fixes each constant's ordinal, so reordering shifts every later one.
     */
    Pois, Index;
}
