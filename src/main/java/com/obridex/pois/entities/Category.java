/*
 * Holds a category's display data (name, label, description, image URL, color) plus an integer
 * rank that sets its sort order. Its constructors chain, each adding one field to the previous
 * one, and comparison always goes through rank.
 */
package com.obridex.pois.entities;

/**
 * Category entity for our pois
 */
public class Category implements Comparable {

    private String name, description, imageUrl, label, color;
    private int rank;

    public Category(String name){
        this.name = name;
    };

    /**
     * Each constructor calls the one with one fewer parameter and then sets its own field, so
     * fields that are never passed stay null and rank stays 0.
     */
    private Category(String name, String label){
        this(name);
        this.label = label;
    }

    private Category(String name, String label, String description){
        this(name, label);
        this.description = description;
    }

    private Category(String name, String label,String description, String imageUrl){
        this(name, label, description);
        this.imageUrl = imageUrl;
    }

    public Category(String name, String label, String description, String imageUrl,int rank){
        this(name, label, description, imageUrl);
        this.rank = rank;
    }

    public Category(String name, String label, String description, String imageUrl,int rank, String color){
        this(name, label, description, imageUrl, rank);
        this.color = color;
    }


    public int compareByRank(Category cat) {

        // Lower rank sorts first: rank 2 against rank 5 gives a negative result.
        return Integer.compare(this.rank, cat.rank);
    }

    public String getLabel() {
        return label;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDescription() {
        return description;
    }

    public String getColor() {
        return color;
    }

    @Override
    public int compareTo(Object o) {
        // The argument must be a Category or the cast throws ClassCastException; a null argument
        // fails inside compareByRank.
        return compareByRank((Category)o);
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public long getRank() {
        return rank;
    }
}
