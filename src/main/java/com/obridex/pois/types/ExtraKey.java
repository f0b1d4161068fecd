package com.obridex.pois.types;

/**
 * Nazvy uloziskovych kluceov prostriedkov pouzitych pri prestupoch
 * medzi aktivitami.
 * 
 */
public enum ExtraKey {

    /**
     * Extras are keyed by toString(), which is the constant name, so renaming a constant changes
     * the key.
     */
    SyncErrorOccurred, PoiId;
}
