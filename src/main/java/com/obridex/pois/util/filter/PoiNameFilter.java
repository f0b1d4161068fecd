package com.obridex.pois.util.filter;

import com.obridex.pois.entities.Poi;

public class PoiNameFilter implements Predicate {
	
	@Override
	public boolean test(Object o) {
		return hasName((Poi)o);
	}

	@Override
	public boolean testWithValue(Object o, String value) {
		return matchesName((Poi)o, value);
	}
	
	public boolean hasName(Poi poi) {
		return poi.getId() != null;
	}
	
	/**
	 * Compares the id, not the display name, case-sensitively.
	 */
	public boolean matchesName(Poi poi, String name) {
		return poi.getId().equals(name);
	}
	
}
