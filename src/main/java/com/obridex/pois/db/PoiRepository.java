/*
 * Reads and writes points of interest and categories through one writable connection, which open()
 * must set before any query, insert or recreate runs. Pois and categories live in their own tables
 * and are linked through a separate poi-to-category table. Reads map cursor rows with CursorMapper
 * and then fill each poi's categories with one extra lookup per poi. insertPoi writes the poi row
 * first, then its link rows.
 */
package com.obridex.pois.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obridex.pois.entities.Category;
import com.obridex.pois.entities.Poi;
import com.obridex.pois.factories.EntityFactory;
import com.obridex.pois.types.CategoryColumn;
import com.obridex.pois.types.DataTable;
import com.obridex.pois.types.PoiCategoryColumn;
import com.obridex.pois.types.PoiColumn;
import com.obridex.pois.util.ParseUtils;
import com.obridex.pois.util.cursor.CursorMapper;

import java.util.ArrayList;

public class PoiRepository
{
    /**
     * Set by open(); it must be non-null before any query, insert or recreate.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    public PoiRepository(Context context)
    {
        dbHelper = new DatabaseHelper(context);
    }
    
    /**
     * Turns the link-table ids for this poi into Category objects built from the id alone and
     * replaces the poi's list; when no link rows exist, the poi's categories are left as they
     * were.
     */
    private void resolveCategories(Poi poi)
    {
        // find categories ids
        ArrayList<String> catIds = findCategoryIds(poi.getId());
        //find categories
        if(catIds != null && catIds.size() > 0)
        {
            ArrayList<Category> categories = new ArrayList<Category>();
            
            for(String catId : catIds)
            {
                categories.add(EntityFactory.createCategory(catId));
            }
            
            poi.setCategories(categories);
        }
    }

    /**
     * Returns the poi with this id first, then every other poi sharing its GroupId in TabOrder
     * order; for example, main A in group G with siblings B (TabOrder 2) and C (TabOrder 1) gives
     * [A, C, B]. An unknown id gives an empty list, and a poi with a null GroupId comes back
     * alone.
     */
    public ArrayList<Poi> findPois(String poiId)
    {
        ArrayList<Poi> pois = new ArrayList<Poi>();
        
        String[] relatedPoiColumns = { PoiColumn.Id.toString(),  PoiColumn.Name.toString(), PoiColumn.CategoryId.toString(),
                PoiColumn.GroupId.toString(), PoiColumn.TabOrder.toString(), PoiColumn.Latitude.toString(),
                PoiColumn.Longitude.toString(), PoiColumn.ShortDesc.toString(), PoiColumn.Desc.toString(), 
                PoiColumn.ImageId.toString(), PoiColumn.OnMap.toString()};
        String[] relatedPoiParams = { poiId };
        
        // Id is the table's primary key, so this cursor holds at most one row.
        Cursor cursor = database.query(DataTable.Pois.toString(), relatedPoiColumns, "Id=?", relatedPoiParams, null, null,
                PoiColumn.TabOrder + " ASC", null);
        
        cursor.moveToFirst();
        
        // add main poi
        while (!cursor.isAfterLast())
        {   
            pois.add(CursorMapper.toPoi(cursor));            
            cursor.moveToNext();
        }
        
        // find related pois
        if(pois != null && pois.size()>0 && pois.get(0).getGroupId()!=null)
        {
            // Id<>? excludes the main poi so it is not added twice.
            relatedPoiParams = new String[]{ poiId, pois.get(0).getGroupId() };
        
            // Closing before the reassignment keeps the first cursor from being left open.
            cursor.close();
            cursor = database.query(DataTable.Pois.toString(), relatedPoiColumns, "Id<>? and GroupId=?", relatedPoiParams, null, null,
                    PoiColumn.TabOrder + " ASC", null);
            
            cursor.moveToFirst();
            
            // add other pois related with main
            while (!cursor.isAfterLast())
            {   
                pois.add(CursorMapper.toPoi(cursor));            
                cursor.moveToNext();
            }
        }
        
        cursor.close();
        
        // find categories        
        for(Poi poi : pois)
        {
            // Runs one link-table query per poi, after the cursor is closed.
            resolveCategories(poi);
        }

        return pois;
    }

    /**
     * Drops and rebuilds all three tables through the helper, deleting every stored poi, category
     * and link; open() must have run first.
     */
    public void recreate()
    {
        dbHelper.recreate(database);
    }

    /**
     * Writes the poi row, then one link row per category, using the category's name as its id.
     * SQLiteDatabase.insert signals a failure such as a duplicate Id by returning -1 rather than
     * throwing. That result is not checked, so the link rows are still inserted.
     */
    public void insertPoi(Poi poi)
    {
        ContentValues values = new ContentValues();
        values.put(PoiColumn.Id.toString(), poi.getId());
        values.put(PoiColumn.Desc.toString(), poi.getFullDescription());
        values.put(PoiColumn.ImageId.toString(), poi.getPhotoName());
        values.put(PoiColumn.ShortDesc.toString(), poi.getShortDescription());
        values.put(PoiColumn.Name.toString(), poi.getName());
        values.put(PoiColumn.TabOrder.toString(), poi.getRank());
        values.put(PoiColumn.Longitude.toString(), poi.getLongitude());
        values.put(PoiColumn.Latitude.toString(), poi.getLatitude());
        values.put(PoiColumn.GroupId.toString(), poi.getGroupId());
        values.put(PoiColumn.CategoryId.toString(), poi.getCategoryName());
        // OnMap is stored as the string 1 or 0 from ParseUtils.toInt.
        values.put(PoiColumn.OnMap.toString(), Integer.toString(ParseUtils.toInt(poi.isMappable())));        

        database.insert(DataTable.Pois.toString(), null, values);
        
        // insert categories (m-m)
        ArrayList<Category> categories = poi.getCategories();
        if(categories!=null)
        {
            for(Category c : categories)
            {
                insertPoiCategory(poi.getId(), c.getName());
            }
        }
    }

    /**
     * Stores the category's name as Id, its label as Name and its color in ParentId; the name is
     * also what insertPoi links pois by.
     */
    public void insertCategory(Category category)
    {
        ContentValues cv = new ContentValues();
        cv.put(CategoryColumn.Id.toString(), category.getName());
        cv.put(CategoryColumn.Desc.toString(), category.getDescription());
        cv.put(CategoryColumn.IconId.toString(), category.getImageUrl());
        cv.put(CategoryColumn.ParentId.toString(), category.getColor());
        cv.put(CategoryColumn.Name.toString(), category.getLabel());
        cv.put(CategoryColumn.TabOrder.toString(), category.getRank());
        
        database.insert(DataTable.Categories.toString(), null, cv);
    }

    public void insertPoiCategory(String poiId, String categoryId)
    {
        ContentValues cv = new ContentValues();
        cv.put(PoiCategoryColumn.PoiId.toString(), poiId);
        cv.put(PoiCategoryColumn.CategoryId.toString(), categoryId);
        
        database.insert(DataTable.PoisCategories.toString(), null, cv);
    }

    /**
     * Returns the category ids linked to the poi with no ORDER BY; the list is empty, never null,
     * when there are none.
     */
    public ArrayList<String> findCategoryIds(String poiId)
    {
        ArrayList<String> categories = new ArrayList<String>();
        
        Cursor c = database.query(DataTable.PoisCategories.toString(), new String[]{ PoiCategoryColumn.CategoryId.toString() }, "PoiId=?", new String[]{ poiId }, null, null, null, null);
        c.moveToFirst();
        while (!c.isAfterLast())
        {
            categories.add(c.getString(0));
            c.moveToNext();
        }
        
        c.close();
                
        return categories; 
    }

    /**
     * getWritableDatabase opens or creates the file, running onCreate or onUpgrade first when
     * needed.
     */
    public void open()
    {
        database = dbHelper.getWritableDatabase();
    }

    public void close()
    {
        dbHelper.close();
    }

    /**
     * All categories in ascending TabOrder; the column order listed here is the order the cursor
     * hands to CursorMapper.toCategory.
     */
    public ArrayList<Category> getAllCategories()
    {
        ArrayList<Category> categories = new ArrayList<Category>();
        
        Cursor cursor = database.query(DataTable.Categories.toString(),
                new String[] { CategoryColumn.Id.toString(), CategoryColumn.Name.toString(), CategoryColumn.ParentId.toString(), CategoryColumn.IconId.toString(), CategoryColumn.TabOrder.toString(), CategoryColumn.Desc.toString() },
                null, null, null, null, CategoryColumn.TabOrder + " ASC", null);
        
        cursor.moveToFirst();

        while (!cursor.isAfterLast())
        {       
            categories.add(CursorMapper.toCategory(cursor));
            cursor.moveToNext();
        }

        cursor.close();

        return categories;
    }

    /**
     * Same columns as findPois but with no filter, in TabOrder order, with categories resolved per
     * poi, so N pois cost N+1 queries.
     */
    public ArrayList<Poi> getAllPois()
    {
        ArrayList<Poi> pois = new ArrayList<Poi>();
         
        String[] relatedPoiColumns = { PoiColumn.Id.toString(), PoiColumn.Name.toString(),
                PoiColumn.CategoryId.toString(), PoiColumn.GroupId.toString(), PoiColumn.TabOrder.toString(),
                PoiColumn.Latitude.toString(), PoiColumn.Longitude.toString(),
                PoiColumn.ShortDesc.toString(), PoiColumn.Desc.toString(), PoiColumn.ImageId.toString(),
                PoiColumn.OnMap.toString() };

        Cursor c = database.query(DataTable.Pois.toString(),
                relatedPoiColumns, null, null, null, null, PoiColumn.TabOrder + " ASC", null);

        c.moveToFirst();

        while (!c.isAfterLast())
        {
            pois.add(CursorMapper.toPoi(c));
            c.moveToNext();
        }

        c.close();

        for (Poi p : pois)
        {
            resolveCategories(p);
        }
                
        return pois;
    }

    /**
     * Returns a raw list of what CursorMapper.toPoiSummary builds for each poi joined to the
     * category whose Id equals the poi's CategoryId. The inner join leaves out any poi whose
     * CategoryId is null or names no stored category. The cursor columns are poi Id, Name,
     * Latitude, Longitude and OnMap, then category Id and IconId.
     */
    public ArrayList getPoisWithCategories()
    {
        ArrayList pois = new ArrayList();
        
        String sql = "SELECT p." + PoiColumn.Id + ", " +
                        "p." + PoiColumn.Name + ", " +
                        "p." + PoiColumn.Latitude + ", " +
                        "p." + PoiColumn.Longitude+ ", " +
                        "p." + PoiColumn.OnMap+ ", " +
                        "c." + CategoryColumn.Id+ ", " +
                        "c." + CategoryColumn.IconId+ " " +
                "FROM " + DataTable.Pois + " p INNER JOIN "+ DataTable.Categories + " c ON p." + PoiColumn.CategoryId+ "=c." + CategoryColumn.Id;
        
        Cursor cursor = database.rawQuery(sql, null);
        
        cursor.moveToFirst();

        while (!cursor.isAfterLast())
        {   
            pois.add(CursorMapper.toPoiSummary(cursor));            
            cursor.moveToNext();
        }
          
        cursor.close();
        
        return pois;
    }
}
