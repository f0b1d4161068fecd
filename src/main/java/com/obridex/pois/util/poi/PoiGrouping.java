/*
 * Groups POIs by category and tidies the groups. groupByCategory maps each category to its sorted
 * POIs, with a null key for POIs whose category is not found. mergeGroups then moves that null
 * group under a fallback category and folds in groups outside a given list. removeDuplicateGroups
 * drops POIs that repeat a group id.
 */
package com.obridex.pois.util.poi;

import com.obridex.pois.entities.Category;
import com.obridex.pois.entities.Poi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public final class PoiGrouping {
	
	public static ArrayList<Category> mergeGroups(ArrayList<Category> categories, 
			HashMap<Category, ArrayList<Poi>> groups, Category nullCategory) {
		if (groups.containsKey(null)) {
			groups.put(nullCategory, groups.get(null));
			groups.remove(null);
		}

        ArrayList<Category> gCategories = new ArrayList<Category>();
		// Removing through the iterator lets keys go while the key set is walked; groups.remove
		// here would throw ConcurrentModificationException.
		Iterator<Category> keys = groups.keySet().iterator();
		while (keys.hasNext()) {
			Category c = keys.next();
			if (!categories.contains(c) && c != nullCategory) {
				// POIs of categories not in the list go to the fallback group
				groups.get(nullCategory).addAll(groups.get(c));
				keys.remove();
			} else {            
                gCategories.add(c);
            }
        }
        // Follows HashMap order, not the order of categories.
        return gCategories;
	}
	
	public static HashMap<Category, ArrayList<Poi>> groupByCategory(
			ArrayList<Category> categories, ArrayList<Poi> pois) {
		HashMap<Category, ArrayList<Poi>> idx = 
				new HashMap<Category, ArrayList<Poi>>();
		if (categories == null || categories.size() <= 0 ||
				pois == null || pois.size() <= 0) 
			return idx;
		
		for (Poi poi : pois) {
			// findCategory returns null when no name matches, so such POIs gather under a null
			// key.
			Category category = PoiQueries.findCategory(categories, 
					poi.getCategoryName());
			
			if (!idx.containsKey(category)) {
				ArrayList<Poi> categoryPois = new ArrayList<Poi>();
				categoryPois.add(poi);
				idx.put(category, categoryPois);
			} else
				idx.get(category).add(poi);
		}
		sortGroups(idx);
		return idx;
	}
	
	/**
	 * Keys on getGroupId(): the first POI with a given value is kept and later ones are removed.
	 * Null or empty values are never treated as duplicates.
	 */
	public static void removeDuplicateGroups(ArrayList<Poi> pois) {
		if (pois == null || pois.size() == 0) return;
		
		ArrayList<String> groupIds = new ArrayList<String>();
		ArrayList<Poi> duplicatePois = new ArrayList<Poi>();
		
		for (Poi poi : pois) {
			String groupId = poi.getGroupId();
			if (groupId == null || groupId.isEmpty())
				continue;
			
			// For group ids A, B, A only the third POI is marked.
			if (groupIds.contains(groupId))
				duplicatePois.add(poi);
			else
				groupIds.add(groupId);
		}
		
		// Removal is deferred so the list is not changed while it is iterated; ArrayList.remove
		// drops the first equal element.
		if (duplicatePois.size() > 0)
			for (Poi duplicatePoi : duplicatePois)
				pois.remove(duplicatePoi);
	}
	
	private static void sortGroups(
			HashMap<Category, ArrayList<Poi>> groups) {
		for (Category category : groups.keySet()) {
			ArrayList<Poi> categoryPois = groups.get(category);
			// Relies on Poi being Comparable; lists of one or none need no sort.
			if (categoryPois != null && categoryPois.size() > 1) 
				Collections.sort(categoryPois);
		}
	}
	
}
