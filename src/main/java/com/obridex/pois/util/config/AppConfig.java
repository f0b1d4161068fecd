/*
 * Holds the app's fixed settings: storage paths under the Pois folder on external storage, the
 * download address, the private preference store, and map and geofence defaults. Every file path
 * builds on getPoisDirectory, so changing that method moves all of them.
 */
package com.obridex.pois.util.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import com.google.android.gms.maps.model.LatLng;

public final class AppConfig
{
    public static String getBaseDirectory()
    {
        return getPoisDirectory();
    }
    
    public static String getPoisDirectory()
    {
        // /Pois/ is appended to the external storage directory, so each path below only adds a
        // file or folder name.
        return Environment.getExternalStorageDirectory() + "/Pois/";
    }
    
    public static String getCategoriesXmlPath()
    {
        return getPoisDirectory() + "categories.xml";
    }
    
    public static String getPoisXmlPath()
    {
        return getPoisDirectory() + "pois.xml";
    }
    
    public static String getPoisZipPath()
    {
        return getPoisDirectory() + "pois.zip";
    }
    
    /**
     * Uses the same file name DatabaseHelper passes to SQLiteOpenHelper; the two must match for
     * this path to point at the live database.
     */
    public static String getDatabaseFile(Context context)
    {
        return context.getDatabasePath("pois.db").getPath();
    }
    
    /**
     * The system property pois.zip.url points it at another server, such as the replacement
     * under stubs/ on this machine.
     */
    public static String getPoisZipUrl()
    {
        return System.getProperty("pois.zip.url", "http://downloads.example/data/pois.zip");
    }
    
    public static int getBufferSize()
    {
        return 1024;
    }
    
    public static String getBackupDirectory()
    {
        return getPoisDirectory() + "Backup/";
    }
    
    /**
     * Equals getBackupDirectory() plus pois.db, written out in full.
     */
    public static String getBackupDbPath()
    {
        return getPoisDirectory() + "Backup/pois.db";
    }
    
    public static SharedPreferences getPreferences(Context context)
    {
        return context.getSharedPreferences("com.obridex.pois", Context.MODE_PRIVATE);
    }
    
    public static LatLng getDefaultLocation()
    {
        return new LatLng(51.899963, 19.942129);
    }
    
    public static int getDefaultZoom()
    {
        return 16;
    }
    
    public static long getUpdateInterval()
    {
        return 43200000l;
    }
    
    public static float getGeofenceRadius()
    {
        return 100f;
    }
    
    public static int getRequestCode()
    {
        return 9000;
    }
    
    public static String getGeofenceIdPath()
    {
        return "/geofenceid";
    }
    
    /**
     * Combines the fixed scheme with getGeofenceIdPath, so changing that path also changes this
     * Uri.
     */
    public static Uri getGeofenceUri()
    {
        return new Uri.Builder().scheme("klee").path(getGeofenceIdPath()).build();
    }
}
