/*
 * Looks up POIs and categories in memory by running CollectionFilter with filters from
 * TaskFactory.
 */
package com.obridex.pois.util.poi;

import com.obridex.pois.factories.TaskFactory;
import com.obridex.pois.entities.Category;
import com.obridex.pois.entities.Poi;
import com.obridex.pois.util.filter.CollectionFilter;

import java.util.ArrayList;
import java.util.Collection;

public final class PoiQueries {
	
	public static Poi findPoi(ArrayList<Poi> pois, String id) {
		Collection<Poi> filtered = CollectionFilter.filterByValue(pois,
				TaskFactory.createPoiNameFilter(), id);
		// The first match in list order wins; no match returns null.
		if (filtered != null && filtered.size() > 0)
			return (Poi)(filtered.toArray())[0];
		return null;
	}
	
	public static ArrayList<Poi> findAll(ArrayList<Poi> pois) {
		Collection<Poi> filtered = CollectionFilter.filter(pois, 
				TaskFactory.createPoiEnabledFilter());
		// The cast holds because CollectionFilter always builds an ArrayList.
		return (ArrayList<Poi>)filtered;
	}
	
	/**
	 * Matches the name exactly; with several equal names the first is returned, and null means
	 * none was found.
	 */
	public static Category findCategory(ArrayList<Category> categories, 
			String name) {		
		Collection<Category> filtered = CollectionFilter.filterByValue(
				categories, TaskFactory.createCategoryFilter(), name);
		if (filtered != null && filtered.size() > 0)
			return (Category)(filtered.toArray())[0];
		return null;
	}
	
}
