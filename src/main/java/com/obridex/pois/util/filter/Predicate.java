/*
 * Contract that lets CollectionFilter select elements with or without a comparison value.
 */
package com.obridex.pois.util.filter;

public interface Predicate {

	public boolean test(Object o);
	
	public boolean testWithValue(Object o, String value);
	
}
