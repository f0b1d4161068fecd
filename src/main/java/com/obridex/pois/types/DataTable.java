package com.obridex.pois.types;

/**
 * Identifikator tabuliek ulozenych dat v repozitari.
 *
 */
public enum DataTable {

    /**
     * RepositoryFactory maps each constant to an accessor; a constant without a mapping yields
     * null.
     */
    Categories, Pois, PoisCategories;
}
