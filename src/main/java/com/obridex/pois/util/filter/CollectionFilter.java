/*
 * Builds a new list of the elements a Predicate accepts, in the input's iteration order, and
 * leaves the input unchanged.
 */
package com.obridex.pois.util.filter;

import java.util.ArrayList;
import java.util.Collection;

public final class CollectionFilter {

	public static Collection filter(Collection data, Predicate predicate) {		
		// Always an ArrayList, even when nothing matches, so callers may cast the result.
		Collection result = new ArrayList();
		for (Object o : data) 
			if (predicate.test(o))
				result.add(o);
		return result;
	}
	
	public static Collection filterByValue(Collection data, 
			Predicate predicate, String value) {
		// Same pass, but through testWithValue, so one predicate can compare against a value
		// supplied by the caller.
		Collection result = new ArrayList();
		for (Object o : data)
			if (predicate.testWithValue(o, value))
				result.add(o);
		return result;
	}
	
}
