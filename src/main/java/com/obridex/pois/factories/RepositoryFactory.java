/*
 * Static factory that builds a PoiRepository bound to a Context, and picks a table accessor for a
 * DataTable value.
 */
package com.obridex.pois.factories;

import android.content.Context;

import com.obridex.pois.db.CategoriesTable;
import com.obridex.pois.db.PoiRepository;
import com.obridex.pois.db.PoisCategoriesTable;
import com.obridex.pois.db.PoisTable;
import com.obridex.pois.db.Table;
import com.obridex.pois.types.DataTable;

/**
 * Staticka tovaren repozitara.
 *
 */
public final class RepositoryFactory {

    /**
     * Tovarenska metoda vytvorenia repozitara dat aplikacie POI.
     *
     * @return uloziskovy sprostredkovatel.
     */
    public static PoiRepository createPoiRepository(Context context) {
        return new PoiRepository(context);
    }

    /**
     * Tovarenska metoda vytvorenia accesora tabulky.
     *
     * @return accesor tabuliek.
     */
    public static Table createDataAccessor(DataTable data) {
        // Each of the three DataTable constants maps to its own Table class, and a null argument
        // throws NullPointerException at the switch.
        Table accessor = null;
        switch(data) {
            case Pois:
                accessor = new PoisTable();
                break;
            case PoisCategories:
                accessor = new PoisCategoriesTable();
                break;
            case Categories:
                accessor = new CategoriesTable();
                break;
        }
        return accessor;
    }
}
