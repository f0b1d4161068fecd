/*
 * Owns the app's SQLite file and its three tables, getting each table object from
 * RepositoryFactory and casting it to its concrete type. onCreate builds the tables in a fixed
 * order. An explicit recreate and any version upgrade both drop all three tables and rebuild them
 * empty, so no stored data survives either path.
 */
package com.obridex.pois.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obridex.pois.factories.RepositoryFactory;
import com.obridex.pois.types.DataTable;

public class DatabaseHelper extends SQLiteOpenHelper
{
    private CategoriesTable categoriesTable;
    private PoisTable poisTable;
    private PoisCategoriesTable poisCategoriesTable;

    public DatabaseHelper(Context context)
    {
        // Version 1 with the default cursor factory; raising the version triggers onUpgrade, which
        // discards every row.
        super(context, "pois.db", null, 1);
        
        categoriesTable = (CategoriesTable)RepositoryFactory.createDataAccessor(DataTable.Categories);
        poisTable = (PoisTable)RepositoryFactory.createDataAccessor(DataTable.Pois);
        poisCategoriesTable = (PoisCategoriesTable)RepositoryFactory.createDataAccessor(DataTable.PoisCategories);
    }
    
    private void dropAll(SQLiteDatabase sqLiteDatabase)
    {
        // Drops in the reverse of onCreate's order, then calls onCreate so the tables exist again
        // before returning.
        poisCategoriesTable.drop(sqLiteDatabase);
        poisTable.drop(sqLiteDatabase);
        categoriesTable.drop(sqLiteDatabase);

        onCreate(sqLiteDatabase);
    }
    
    public void recreate(SQLiteDatabase sqLiteDatabase)
    {
        Log.w(DatabaseHelper.class.getName(), "Recreating database, which will destroy all old data");
        dropAll(sqLiteDatabase);        
    }
    
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {
        categoriesTable.create(sqLiteDatabase);
        poisTable.create(sqLiteDatabase);
        poisCategoriesTable.create(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
    {
        Log.w(DatabaseHelper.class.getName(), "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        
        dropAll(sqLiteDatabase);    
    }
}
