/*
 * Handles geofence events delivered as intents and turns each valid enter or exit event into one
 * notification listing the POIs behind the triggering geofences. The POI list is cached in a
 * field. If it is still null, a GeofenceLoadTask fills it and then calls sendNotification back;
 * otherwise the notification is sent at once. Tapping the notification opens the map for the first
 * triggering geofence, with the main screen as its back stack.
 */
package com.obridex.pois.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.obridex.pois.R;
import com.obridex.pois.activities.MainActivity;
import com.obridex.pois.activities.MapsActivity;
import com.obridex.pois.types.ExtraKey;
import com.obridex.pois.entities.Poi;
import com.obridex.pois.util.poi.PoiQueries;
import com.obridex.pois.util.RequestCodes;

import java.util.ArrayList;
import java.util.List;

public class GeofenceTransitionsIntentService
  extends IntentService
{
  /**
   * Null until a GeofenceLoadTask stores the loaded list; package-private so that task can set it.
   */
  ArrayList<Poi> pois;
  
  public GeofenceTransitionsIntentService()
  {
    super(GeofenceTransitionsIntentService.class.getSimpleName());
  }
  
  public void onCreate()
  {
    super.onCreate();
  }
  
  protected void onHandleIntent(Intent intent) {
    GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
    // On a Location Services error the event is logged and dropped without a notification.
    if (geofencingEvent.hasError()) {
      String errorMessage = "Location Services error: " + geofencingEvent.getErrorCode();
      Log.e("LOC_SERVICE", errorMessage);
      return;
    }
    
    int geofenceTransition = geofencingEvent.getGeofenceTransition();
    // Only enter and exit transitions are notified; dwell and any other type are dropped.
    if ((geofenceTransition != Geofence.GEOFENCE_TRANSITION_ENTER) && (geofenceTransition != Geofence.GEOFENCE_TRANSITION_EXIT)) {
      Log.e("GEO_INTENT_SERVICE", "Wrong geofencing transition.");
      return;
    }
    
    List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
    
    // POIs are loaded lazily; the task sends the notification once they are available
    if (pois == null) {
      new GeofenceLoadTask(this, this, geofenceTransition, triggeringGeofences).execute();
    }
    else sendNotification(geofenceTransition, triggeringGeofences);
    
    // Logged even when the notification is still waiting on the load task.
    Log.i("GEO_INTENT_SERVICE", "Notification send.");
  }
  
  /**
   * Looks up each geofence's request id among the cached POIs; ids with no match are skipped, so
   * three geofences with one unknown id give "A, B", and no matches give an empty string.
   */
  private String joinPoiNames(List<Geofence> triggeringGeofences) {
    ArrayList<String> names = new ArrayList();
    for (Geofence geofence : triggeringGeofences) {
      Poi poi = PoiQueries.findPoi(pois, geofence.getRequestId());
      if (poi != null) {
        names.add(poi.getName());
      }
    }
    return TextUtils.join(", ", names);
  }
  
  private String getTransitionLabel(int transitionType)
  {
    // Any other transition type keeps the label empty, though onHandleIntent already filters those
    // out.
    String label = "";
    switch (transitionType) {
    case Geofence.GEOFENCE_TRANSITION_ENTER: 
      label = getString(R.string.geo_entering);
      break;
    case Geofence.GEOFENCE_TRANSITION_EXIT: 
      label = getString(R.string.geo_exiting);
    }
    return label;
  }
  
  final void sendNotification(int geofenceTransition, List<Geofence> triggeringGeofences) {
    String geofenceTransitionLabel = getTransitionLabel(geofenceTransition);
    String geofenceTransitionDetails = joinPoiNames(triggeringGeofences);
    
    Intent mapIntent = new Intent(getApplicationContext(), MapsActivity.class);
    // Only the first triggering geofence's id is passed to the map, so the list must not be empty.
    mapIntent.putExtra(ExtraKey.PoiId.toString(), triggeringGeofences.get(0).getRequestId());
    
    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
    
    // Pressing back from the map therefore leads to MainActivity.
    stackBuilder.addParentStack(MainActivity.class);
    
    stackBuilder.addNextIntent(mapIntent);
    
    // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
    // extras with the latest POI id.
    PendingIntent notificationPendingIntent = stackBuilder.getPendingIntent(RequestCodes.GEOFENCE_NOTIFICATION, PendingIntent.FLAG_UPDATE_CURRENT);
    
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
    
    builder.setSmallIcon(R.drawable.ic_launcher).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher)).setColor(Color.RED).setContentTitle(geofenceTransitionLabel).setContentText(geofenceTransitionDetails).setContentIntent(notificationPendingIntent);
    
    // Removes the notification once it is tapped.
    builder.setAutoCancel(true);
    
    NotificationManager mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
    
    // The fixed id 0 makes each new notification replace the previous one instead of stacking.
    mNotificationManager.notify(0, builder.build());
  }
}
