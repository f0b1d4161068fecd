/*
 * Defines the category table's schema for the shared Table base, which executes this statement to
 * create the table and supplies the matching drop statement.
 */
package com.obridex.pois.db;

import com.obridex.pois.types.CategoryColumn;
import com.obridex.pois.types.DataTable;

public class CategoriesTable extends Table
{
    public CategoriesTable()
    {
        super(DataTable.Categories);
    }

    @Override
    public String createSql()
    {
        // Id is the text primary key, which PoiRepository.insertCategory fills from the category's
        // name.
        String sql = "create table " + tableName + "("
                + CategoryColumn.Id + " text primary key, "
                + CategoryColumn.Name + " text not null, "
                + CategoryColumn.ParentId + " text, "
                + CategoryColumn.IconId + " text, "
                + CategoryColumn.TabOrder + " integer, "
                + CategoryColumn.Desc + " text"
                + ");";
        
        return sql;
    }
}
