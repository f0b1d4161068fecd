/*
 * Predicate that keeps POIs marked as mappable; both test methods answer from isMappable alone.
 */
package com.obridex.pois.util.filter;

import com.obridex.pois.entities.Poi;

public class PoiEnabledFilter implements Predicate {

	@Override
	public boolean test(Object o) {
		return isEnabled((Poi)o);
	}

	@Override
	public boolean testWithValue(Object o, String value) {
		return isEnabledFor((Poi)o, value);
	}
	
	public boolean isEnabled(Poi poi) {
		return poi.isMappable();
	}
	
	public boolean isEnabledFor(Poi poi, String customName) {
		return poi.isMappable(); 
	}
	
}
