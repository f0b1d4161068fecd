/*
 * Predicate over POIs keyed on their id: test keeps those that have an id and testWithValue keeps
 * those whose id equals the value.
 */
package com.obridex.pois.util.filter;

import com.obridex.pois.entities.Poi;

public class PoiNameFilter implements Predicate {
	
	@Override
	public boolean test(Object o) {
		return hasId((Poi)o);
	}

	@Override
	public boolean testWithValue(Object o, String value) {
		return matchesId((Poi)o, value);
	}
	
	public boolean hasId(Poi poi) {
		return poi.getId() != null;
	}
	
	/**
	 * Compares the id case-sensitively.
	 */
	public boolean matchesId(Poi poi, String id) {
		// A POI whose id is null raises NullPointerException here.
		return poi.getId().equals(id);
	}
	
}
