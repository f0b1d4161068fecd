/*
 * Defines the link table that pairs poi ids with category ids, built and dropped through the Table
 * base.
 */
package com.obridex.pois.db;

import com.obridex.pois.types.DataTable;
import com.obridex.pois.types.PoiCategoryColumn;

public class PoisCategoriesTable extends Table
{
    public PoisCategoriesTable()
    {
        super(DataTable.PoisCategories);
    }

    @Override
    public String createSql()
    {
        // Only the autoincrement Id is unique, so the same poi and category pair can be stored
        // twice.
        String sql = "create table " + tableName + "("
                + PoiCategoryColumn.Id + " integer primary key autoincrement, "
                + PoiCategoryColumn.PoiId + " text not null, "
                + PoiCategoryColumn.CategoryId + " text not null"
                + ");";
        
        return sql;
    }
}
