/*
 * Adapts Predicate to categories: test keeps those that have a name and testWithValue keeps those
 * whose name equals the given value.
 */
package com.obridex.pois.util.filter;

import com.obridex.pois.entities.Category;

public class CategoryFilter implements Predicate {

	@Override
	public boolean test(Object o) {
		return hasName((Category)o);
	}

	@Override
	public boolean testWithValue(Object o, String value) {
		return matchesName((Category)o, value);
	}
	
	public boolean hasName(Category category) {
		return category.getName() != null;
	}
	
	public boolean matchesName(Category category, String value) {
		// Exact, case-sensitive match; a category whose name is null raises NullPointerException
		// here.
		return category.getName().equals(value);
	}
	
}
