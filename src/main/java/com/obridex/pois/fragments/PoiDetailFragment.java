package com.obridex.pois.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obridex.pois.R;
import com.obridex.pois.types.DataKind;
import com.obridex.pois.events.ChangeListener;
import com.obridex.pois.events.IntHolder;
import com.obridex.pois.events.ListenerList;
import com.obridex.pois.events.ListenerRegistry;
import com.obridex.pois.events.Registrable;
import com.obridex.pois.entities.Poi;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * This is not an activity, it is a fragment that displays the details of the selected poi
 */

public class PoiDetailFragment extends Fragment implements ListenerRegistry{

    /**
     * list of currently selected pois to be displayed
     */
    ArrayList<Poi> pois;
    /**
     * index that represents the current poi we are displaying
     */
    int index;
    /**
     * the loaded image of the poi
     */
    private Bitmap bitmap;
    /**
     * bound viewfop the poi image
     */
    private ImageView imageView;
    /**
     * bound views for the  name TextView
     */
     private TextView nameView;
    /**
     * local field for host Activity, used as context for starting activities
     */
     Context hostActivity;
    /**
     * bound views for the left & right buttons for the poiList
     */
    private ImageButton leftButton, rightButton;
    /**
     * bound views for the short and full descriptions(extended information) views associated with Poi
     */
    TextView fullView;
    private TextView shortView;
    /**
     * bound views for the more button under the full Description
     */
    Button moreButton;
    /**
     * fields for utility purposes, managed internally of fragment
     * expanded => whether or not the full description is displayed onscreen
     * listeners => class used to manage the OnCliClickListeners associated with the arrows
     */
    boolean expanded = false;
    public ListenerList listeners = new ListenerList();

    /**
     * configures the arrows for the viewpager(based on list size) to be displayed and set
     */

    private void updateArrows(){

        //poi isnt loaded onto the screen yet, dont mess with views
        if (pois != null) {
            //recipe code to deal with list size not indexOutOfBounds Exception
            if (pois.size() > 1) {
                // The left arrow is hidden on the first poi and the right arrow on the last. For
                // example, with 3 pois and index 2, left is visible and right is hidden.
                leftButton.setVisibility(index == 0 ? View.INVISIBLE : View.VISIBLE);
                rightButton.setVisibility(index == pois.size() - 1 ? View.INVISIBLE:View.VISIBLE);
            } else {
                rightButton.setVisibility(View.INVISIBLE);
                leftButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * will set the onclick listeners for the left and right arrows
     * on click the listeners get the new index
     */
    private void setArrowListeners() {
        // Each listener reads the fragment's index at click time, not when it is attached here.
        leftButton.setOnClickListener(new PreviousPoiListener(this));

        rightButton.setOnClickListener(new NextPoiListener(this));
    }


    /**
     *
     * @param pois the selected pois from the list
     * @param index the index of the Poi within list we are passed
     * @return a new fragment that will display detail view for this poi
     */
    public static PoiDetailFragment newInstance(ArrayList<Poi> pois, int index) {
        PoiDetailFragment fragment = new PoiDetailFragment();
        Bundle args = new Bundle();

        args.putParcelableArrayList(DataKind.Pois.toString(), pois);

        args.putInt(DataKind.Index.toString(), index);


        fragment.setArguments(args);
        return fragment;
    }

    /**
     *
     * @param rootView of the current activity
     *                 method to abstract lines of code to bind all our views
     */
    private void bindViews(ViewGroup rootView){

        nameView = (TextView) rootView.findViewById(R.id.textName);
        imageView = (ImageView) rootView.findViewById(R.id.image);
        leftButton = (ImageButton) rootView.findViewById(R.id.leftArr);
        rightButton = (ImageButton) rootView.findViewById(R.id.rightArr);

        // This must come after the arrow buttons are bound, because it sets their visibility.
        updateArrows();
        setArrowListeners();

        shortView = (TextView) rootView.findViewById(R.id.textShort);
        fullView= (TextView) rootView.findViewById(R.id.textFull);
        //initialize the view to not display our description onscreen, only visible after we click more
        fullView.setVisibility(View.INVISIBLE);

        Button mapButton = (Button) rootView.findViewById(R.id.buttonMap);
        Button menuButton = (Button) rootView.findViewById(R.id.buttonCat);
        moreButton = (Button) rootView.findViewById(R.id.buttonMore);

        //show the map button only if the poi is mappable

        if (pois.get(index).isMappable()) {
            mapButton.setVisibility(View.VISIBLE);
            mapButton.setOnClickListener(new MapClickListener(this));
        }else{
            mapButton.setVisibility(View.INVISIBLE);
        }
        //set the viewable menuActivity
        menuButton.setOnClickListener(new MenuClickListener(this));

        //sets the property of the button based on whether we have a longer description to show
        String fullDescription = pois.get(index).getFullDescription();

        // More is offered only when there is a non-null, non-empty full description.
        if (fullDescription == null || fullDescription.isEmpty()) {

             moreButton.setVisibility(View.INVISIBLE);

        } else {
            //set our moreButton to be visible and clickable
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(new MoreClickListener(this));

        }
        //loads in image asynchronously
        String path = pois.get(index).getPhoto().getUrl();

        nameView.setText(pois.get(index).getName());
        shortView.setText(pois.get(index).getShortDescription());
        fullView.setText(pois.get(index).getFullDescription());
        //start async task to execute onImageLoaded
        new LoadImageTask(this).execute(path);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //set the current view
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_poi, container, false);
        bindViews(rootView);

        return rootView;
    }
    /*
     * Called after an image is loaded.
     * Resizes it to fit our current display.
     */
    protected void resizeImage(){

        // bitmap is null when reading or decoding failed. In that case the image view is left
        // unset.
        if(bitmap != null) {

            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((Activity)hostActivity).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

            int height = displaymetrics.heightPixels;
            int width = displaymetrics.widthPixels;

            // The image takes 50% of the screen width in landscape and 90% in portrait.
            double scale = width > height ? .5 : .90;

            int newWidth = (int) (width * scale);
            // The height keeps the bitmap's aspect ratio. scale * width is a double first, so the
            // division is not integer division. Example: a 1080x1920 portrait screen and a 500x250
            // bitmap give 972 wide and 0.9*1080/500*250 = 486 high.
            int newHeight = (int) (scale * width / bitmap.getWidth() * bitmap.getHeight());

            // set image to resized dimensions, save in memory.
            bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);

            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     *
     * @param activity
     * override onAttach to save the local field to our current activity
     */
    @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);

            //set the host activity to our local field
            this.hostActivity = activity;
            //we register this fragment with the activity for changeListeners, i.e. index change for the left and right arrows
            if (activity instanceof Registrable) ((Registrable) activity).register(this);
        }

    /**
     *
     * @param savedInstanceState whenever the fragment is created, we will populate from our passed in ArrayList of pois
     */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Get our indexed pois
            Bundle args = getArguments();
            // These are read in onCreate so they are ready before onCreateView calls bindViews. A
            // missing index reads as 0.
            pois = args.getParcelableArrayList(DataKind.Pois.toString());
            index = args.getInt(DataKind.Index.toString());

        }

    /**
     * Tells the registered listeners the new index of an arrow click
    */
    public void notifyListeners(IntHolder holder) {
        listeners.notifyListeners(holder);
    }

    @Override
    public void addListener(ChangeListener listener) {
        listeners.addListener(listener);
    }

    /**
     * opens the path for our current Poi if it is locally stored
     * get our bitmap image
     * @param path
     */
    protected void loadImage(String path){


        try {
            // This runs on LoadImageTask's background thread. Any failure is logged and leaves
            // bitmap unchanged.
            FileInputStream fi = new FileInputStream(path);
            BufferedInputStream bis = new BufferedInputStream(fi);
            bitmap = BitmapFactory.decodeStream(bis);
            fi.close();
            bis.close();
        } catch (Exception e) {
            Log.e("Error reading file", e.toString());

        }
    }

    }
