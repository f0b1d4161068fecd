/*
 * Converts strings and booleans into ints, doubles, flags and category lists. Parse failures are
 * caught, and the methods return RequestCodes defaults, false or null instead.
 */
package com.obridex.pois.util;

import com.obridex.pois.entities.Category;
import com.obridex.pois.factories.EntityFactory;

import java.util.ArrayList;

public final class ParseUtils
{
    public static int toInt(boolean value)
    {
        return value ? 1 : 0;
    }
    
    /**
     * Any failure, including null or text such as 12.5, yields RequestCodes.DEFAULT_INT.
     */
    public static int parseIntOrDefault(String value)
    {
        int parsed;
        
        try
        {
            parsed = Integer.parseInt(value);
        }
        catch (Exception e)
        {
            parsed = RequestCodes.DEFAULT_INT;
        }
        
        return parsed;
    }
    
    public static double parseDoubleOrDefault(String value)
    {
        double parsed;
        
        try
        {
            parsed = Double.parseDouble(value);
        }
        catch (Exception e)
        {
            parsed = RequestCodes.DEFAULT_DOUBLE;
        }
        
        return parsed;
    }
    
    /**
     * Splits on RequestCodes.CATEGORY_SEPARATOR, read as a regular expression, and builds one
     * Category per piece. Trailing empty pieces are dropped. Input made only of separators gives
     * null, and null input also gives null through the caught exception.
     */
    public static ArrayList<Category> splitCategoryIds(String value)
    {
        try
        {
            String[] tab = value.split(RequestCodes.CATEGORY_SEPARATOR);
            
            if(tab != null && tab.length > 0)
            {
                ArrayList<Category> categories = new ArrayList<Category>();
                
                for(String catId : tab)
                {
                    Category category = EntityFactory.createCategory(catId);
                    categories.add(category);
                }
                
                return categories;
            }
            else
            {
                return null;
            }
        }
        catch(Exception e)     
        {
            return null;
        }
    }
    
    /**
     * True only when the text parses to exactly 1; 2, null or text with spaces all give false.
     */
    public static boolean parseFlag(String value)
    {
        try
        {
            return Integer.parseInt(value)==1;
        }
        catch(Exception e){}
        
        return false;
    }
}
