/*
 * Loads every POI from the repository on a background thread and removes duplicate groups. It then
 * stores the list on the service and, back on the main thread, asks the service to post the
 * notification for the transition and geofences given to the constructor. doInBackground only
 * delegates to loadPois and onPostExecute to notifyResult, so the notification is always sent
 * after the list is stored.
 */
package com.obridex.pois.services;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.location.Geofence;
import com.obridex.pois.factories.RepositoryFactory;
import com.obridex.pois.db.PoiRepository;
import com.obridex.pois.entities.Poi;
import com.obridex.pois.util.poi.PoiGrouping;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads all POIs into the service, then sends the pending geofence notification.
 */
class GeofenceLoadTask
  extends AsyncTask<Void, Void, Void>
{
  /**
   * Service that receives the loaded list and later posts the notification.
   */
  final GeofenceTransitionsIntentService service;
  private Context context;
  private int transitionType;
  private List<Geofence> geofences;
  
  public GeofenceLoadTask(GeofenceTransitionsIntentService service, Context context, int transitionType, List<Geofence> geofences)
  {
    this.service = service;
    this.context = context;
    this.transitionType = transitionType;
    this.geofences = geofences;
  }
  
  protected Void loadPois(Void... params)
  {
    PoiRepository database = RepositoryFactory.createPoiRepository(context);
    database.open();
    ArrayList<Poi> pois = database.getAllPois();
    database.close();
    
    // Runs before the list is handed to the service, so the service only ever sees the grouped
    // result.
    PoiGrouping.removeDuplicateGroups(pois);
    // Set only when complete, as the service's worker thread reads it once it is not null.
    service.pois = pois;
    return null;
  }
  
  protected void notifyResult(Void v)
  {
    service.sendNotification(transitionType, geofences);
  }
  
  @Override
  protected Void doInBackground(Void... params)
  {
    return loadPois(params);
  }
  
  @Override
  protected void onPostExecute(Void result)
  {
    // AsyncTask runs this on the main thread after doInBackground returns.
    notifyResult(result);
  }
}
