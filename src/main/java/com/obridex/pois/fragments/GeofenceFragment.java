package com.obridex.pois.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.obridex.pois.R;
import com.obridex.pois.entities.Poi;
import com.obridex.pois.types.DataKind;
import com.obridex.pois.util.RequestCodes;
import com.obridex.pois.util.poi.GeofenceRequests;
import com.obridex.pois.util.config.AppConfig;
import com.obridex.pois.services.GeofenceTransitionsIntentService;

import java.util.ArrayList;

/**
 * Fragment that instantiates the Google API Client
 * Will then load any pois that were passed to it and create geofences for those pois
 *
 */
public class GeofenceFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * pendingIntent to be notified of entering geofence
     */
    private PendingIntent geofencePendingIntent;

    /**
     * google api client, will connect us to google services to create these geofences
     */
    private GoogleApiClient googleApiClient;

    /**
     * Host activity, to be casted as a class that implements context
     */
    private Context context;

    /**
     * POJO data for any geofences we have
     */
    private ArrayList geofences;

    /**
     * list of pois passed in through the arguments, empty if none were passed
     */
    private ArrayList<Poi> pois;


    /**
     * @param pois list of persisted pois, passed to geofencerequest to create their respective geofences
     */
    public static GeofenceFragment newInstance( ArrayList pois) {
        GeofenceFragment fragment = new GeofenceFragment();

        //store list of pois in passed parameter
        Bundle args = new Bundle();
        // loadPois reads the list back under this same key. A null list is stored as is and
        // becomes an empty list there.
        args.putParcelableArrayList(DataKind.Pois.toString(), pois);
        fragment.setArguments(args);

        return fragment;
    }

/**
 * loads persisted data structures POIS  from arguments passed to new fragment
 * falls back to an empty list because our data structures may be null if we did not pass in/have a list
 * of filtered data
 */
    private void loadPois(){

        // This only works on a fragment made through newInstance; otherwise there are no arguments
        // to read.
        pois = getArguments().getParcelableArrayList(DataKind.Pois.toString());
        if (pois == null) {
            pois = new ArrayList<Poi>();
        }
    }

    /**
     * checks to see if google play services is functioning and prints for logging reasons
     *
     * @return true if google play services is available
     */
    private boolean isPlayServicesAvailable() {

        // This uses the context field, so it must run after onAttach has assigned it.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (resultCode == ConnectionResult.SUCCESS) {
            if (Log.isLoggable("GEO_SERVICE_AVAIL", Log.DEBUG)) Log.d("GEO_SERVICE_AVAIL", "Google Play services is available.");
            return true;
        } else {
            Log.e("GEO_SERVICE_AVAIL", "Google Play services is unavailable.");
            return false;
        }
    }

    /**
     *
     * @return a pending intent that will intiate a service that will onReceive register exiting geofences
     */
    private PendingIntent getGeofencePendingIntent() {

        // Create an explicit Intent
        Intent geofenceTransitionIntent = new Intent(getActivity(), GeofenceTransitionsIntentService.class);
        // The component, data URI and request code identify this PendingIntent. With
        // FLAG_UPDATE_CURRENT, every call returns the same one, so geofences added with it can
        // later be removed with it.
        geofenceTransitionIntent.setData(AppConfig.getGeofenceUri());

        //the pending intent starts the geofence transitions service
        return PendingIntent.getService(context, RequestCodes.GEOFENCE_REQUEST, geofenceTransitionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The framework re-creates fragments through this constructor, so all input must travel in the
     * arguments bundle.
     */
    public GeofenceFragment() {

        // Required empty public constructor

    }

    /**
     *
     * @param i currently not in use, logging and error purposes
     */
    @Override
    public void onConnectionSuspended(int i) {
        //todo exception handling
        if (geofencePendingIntent != null) LocationServices.GeofencingApi.removeGeofences(googleApiClient, geofencePendingIntent);
    }

    /**
     * @param b data structure for any result passed in
     *
     * when successfully connected to google play services
     */
    @Override
    public void onConnected(Bundle b) {

        // The intent is kept in a field so onConnectionSuspended can remove the geofences
        // registered with it. It stays null until the first connection.
        geofencePendingIntent = getGeofencePendingIntent();
        LocationServices.GeofencingApi.addGeofences(googleApiClient, geofences, geofencePendingIntent);
        //to register makes Geofences
        Toast.makeText(context, getString(R.string.geo_start_service), Toast.LENGTH_SHORT).show();

    }

    /**
     * lets user know if we are to successfully connect to google play services
     * @param connectionResult
     */

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        if (connectionResult.hasResolution()) {
            try {
                // Resolution needs an Activity. The result goes to the host activity's
                // onActivityResult under the AppConfig request code.
                connectionResult.startResolutionForResult((Activity) context, AppConfig.getRequestCode());
            } catch (IntentSender.SendIntentException e) {
                Log.d("GEO_CON_FAIL", "Exception while resolving connection error.", e);
            }
        } else {
            int errorCode = connectionResult.getErrorCode();
            Log.d("GEO_CON_FAIL", "Connection to Google Play services failed with error code " + errorCode);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //set the host activity to our local field
        context = activity;
        //check for passed in Pois to create geofences
        if (!isPlayServicesAvailable()) {
            // Without Play Services no client is built, so no connection callbacks ever fire and
            // geofences stays null.
            Log.d("GEO_ONCREATE ", "Google Play services unavailable.");
        } else {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            // The geofences must be built before connect(), because onConnected passes them
            // straight to addGeofences.
            loadPois();
            geofences = GeofenceRequests.toGeofences(pois);
            googleApiClient.connect();
        }
    }

    /**
     * The client connected in onAttach is released here, so it holds no callbacks to this
     * fragment or its host activity.
     */
    @Override
    public void onDetach() {
        if (googleApiClient != null) googleApiClient.disconnect();
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }
}
