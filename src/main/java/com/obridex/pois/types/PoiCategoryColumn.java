package com.obridex.pois.types;

/**
 * Nazvy atributov referencnej tabulky mn vztahu POI a kategori.
 *
 */
public enum PoiCategoryColumn {

    /**
     * Each row pairs one POI id with one category id.
     */
    Id, PoiId, CategoryId;
}
