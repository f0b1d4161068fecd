package com.obridex.pois.db;

import com.obridex.pois.types.DataTable;
import com.obridex.pois.types.PoiColumn;

public class PoisTable extends Table
{
    public PoisTable()
    {
        super(DataTable.Pois);
    }

    @Override
    public String createSql()
    {
        // Latitude and Longitude are stored as text. OnMap holds 0 or 1 from ParseUtils.toInt, and
        // insertPoi writes the poi's groupId into GroupId.
        String sql = "create table " + tableName + "("
                + PoiColumn.Id + " text primary key, "
                + PoiColumn.Name + " text not null, "
                + PoiColumn.ShortDesc + " text, "
                + PoiColumn.Desc + " text, "
                + PoiColumn.CategoryId + " text, "
                + PoiColumn.GroupId + " text, "
                + PoiColumn.TabOrder + " integer, "
                + PoiColumn.ImageId + " text, "
                + PoiColumn.Latitude + " text, "
                + PoiColumn.Longitude + " text, "
                + PoiColumn.OnMap + " integer"
                + ");";
        return sql;
    }

}
