/*
 * Base for each table object: tableName is set once from the DataTable value, subclasses build
 * their create statement from it, and create and drop execute statements on the given database.
 */
package com.obridex.pois.db;

import android.database.sqlite.SQLiteDatabase;

import com.obridex.pois.types.DataTable;

public abstract class Table
{
    protected String tableName;
    
    public Table(DataTable dataTable)
    {
        tableName = dataTable.toString();
    }
        
    public abstract String createSql();
    
    public void create(SQLiteDatabase database)
    {
        database.execSQL(createSql());
    }
    
    public String dropSql()
    {
        // "if exists" makes dropping a missing table a no-op.
        return "drop table if exists " + tableName;
    }
    
    public void drop(SQLiteDatabase database)
    {
        database.execSQL(dropSql());
    }
}
