package com.obridex.pois.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Point of interest class
 * Basic entity we will display on the screen
 */
public class Poi implements Parcelable, Comparable {

    //final CREATOR anonmyous class inner class needed for parcelable to work
    public static final Parcelable.Creator CREATOR = new PoiCreator(null);

    private String shortDescription, groupId, fullDescription, name,id;
    private Category category;
    private int rank;
    private double latitude, longitude;
    private ArrayList categories;
    private PhotoRef photo;
    private boolean mappable;

    public Poi(){ super();}

    /**
     * Only id, groupId, latitude and longitude are restored. The other fields stay null, 0 or
     * false.
     */
    public Poi(Parcel in) {
        this();
        readFromParcel(in);
    }

    public Poi(String id, String name, Category category, String groupId, int rank,
               double latitude, double longitude, String shortDescription, String fullDescription,
               PhotoRef photo, boolean mappable){

        // The shared fields are set first by the other constructor, then the descriptions and
        // photo.
        this(id, name, category, groupId, rank, latitude, longitude, mappable);

        this.shortDescription = shortDescription;
        this.fullDescription = fullDescription;
        this.photo = photo;

    }

    /**
     * @param id, id of this poi
     * @param name, name of the poi
     * @param category, ofthispoi
     * @param groupId id of the group of pois this one belongs to
     * @param rank todetermine the ordering by relevance of our list of pois
     * @param latitude, for map and distance functionality
     * @param longitude for map and distance functionality
     * @param mappable, whether or not we visualize spatial data on our map
     */
    public Poi(String id, String name, Category category, String groupId, int rank,
               double latitude, double longitude, boolean mappable){
        this.name = name;
        this.id = id;
        this.category = category;
        this.groupId = groupId;
        this.rank = rank;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mappable = mappable;
    }

    /**
     * The read order must match writeToParcel exactly: id, groupId, latitude, longitude.
     */
    private void readFromParcel(Parcel in) {
        id = in.readString();
        groupId = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public int compareByRank(Poi poi) {

        // Integer.compare cannot overflow the way subtraction can. Lower rank sorts first, so rank
        // 1 comes before rank 5.
        return Integer.compare(rank, poi.rank);
    }

    public void setPhoto(PhotoRef photo) {
        this.photo = photo;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public void setCategories(ArrayList categories) {
        this.categories = categories;
    }

    /**
     *
     * @return whether this poi can be displayed on the map
     */
    public boolean isMappable() {
        return mappable;
    }


    /**
     *
     * @return the id of this poi
     */
    public String getId() {
        return id;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     *
     * @return name, name of this poi
     */
    public String getName() {
        return name;
    }

    @Override
    public int compareTo(Object o) {
        // Passing anything other than a Poi throws ClassCastException.
        return compareByRank((Poi)o);
    }
    /**
     *
     * @return the shortDescription of the Poi
     */

    public String getShortDescription() {
        return shortDescription;
    }

    /**
     *
     * @return 0, no special contents
     */
    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }
    /**
     * @return character string description of Poi
     */
    public String getFullDescription() { return fullDescription; }

    public Category getCategory() {return category; }

    public ArrayList getCategories() {
        return categories;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getRank() {
        return rank;
    }

    public PhotoRef getPhoto() {
        return photo;
    }

    /**
     *
     * @return double, associated with this Poi
     */

    public double getLatitude() {
        return latitude;
    }

    /**
     *
     * @return double, associated with this Poi
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     *
     * @return name of image file
     */
    public String getPhotoName() {
        // This throws if no photo was set, as after the 8-argument constructor or after
        // unparcelling.
        return photo.getFileName();
    }


    /**
     *
     * @return the name of the category associated with this Poi
     */
    public String getCategoryName() {
        // This throws if category is null, as after unparcelling.
        return category.getName();
    }


    //writes the id, groupId and coordinates to the parcel
    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        // This must mirror readFromParcel. A field added on one side needs the same position on
        // the other.
        parcel.writeString(id);
        parcel.writeString(groupId);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);

    }


}
