package com.obridex.pois.factories;

import com.obridex.pois.entities.Category;
import com.obridex.pois.entities.PhotoRef;
import com.obridex.pois.entities.Poi;

/**
 * Staticke metody tvorby entit.
 *
 */
public final class EntityFactory {

    /**
     * The full form adds the short and full descriptions and a photo tag to the fields of the
     * short form.
     */
    public static Poi createPoi(String id, String name,
                                Category category,
                                String groupId,
                                int rank,
                                double latitude, double longitude,
                                String shortDescription,
                                String fullDescription, PhotoRef tag,
                                boolean mappable) {
        
        return new Poi(id, name, category, groupId, rank, latitude, longitude, shortDescription, fullDescription, tag, mappable);
    }

    /**
     * The short form leaves out the descriptions and the photo tag.
     */
    public static Poi createPoi(String id, String name,
            Category category,
            String groupId,
            int rank,
            double latitude, double longitude,
            boolean mappable) {

        return new Poi(id, name, category, groupId, rank, latitude, longitude, mappable);
    }

    /**
     * Tovarenska metoda vytvorenia kategorie.
     *
     * @param name nazov subkategorie (zobrazeny v UI).
     * @return reprezentant (vzor) subkategorie.
     */
    public static Category createCategory(String name) {
        return new Category(name);
    }

    /**
     * Tovarenska metoda vytvorenia kategorie.
     *
     * @param name nazov subkategorie (zobrazeny v UI).
     * @return reprezentant (vzor) subkategorie.
     */
    public static Category createCategory(String name, String imageUrl) {
        // The image URL is set after construction because the one-argument constructor takes only
        // the name.
        Category category = new Category(name);
        category.setImageUrl(imageUrl);
        return category;
    }

    /**
     * Tovarenska metoda vytvorenia kategorie.
     *
     * @return reprezentant (vzor) subkategorie.
     */
    public static Category createCategory(String id, String text, String parentId,
                                          String imageUrl, int rank) {
        return new Category(id, text, parentId, imageUrl, rank);
    }

    /**
     * The same as the five-argument form, plus a description.
     */
    public static Category createCategory(String id, String text, String parentId,
                                          String imageUrl, int rank, String desc) {
        return new Category(id, text, parentId, imageUrl, rank, desc);
    }

    /**
     * Tovarenska metoda vytvorenia tagu suboru obrazkov.
     *
     * @param fileName nazov suboru obrazka.
     * @return tag suboru obrazka.
     */
    public static PhotoRef createTag(String fileName) {
        return new PhotoRef(fileName);
    }
}
