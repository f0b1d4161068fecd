/*
 * Turns the current row of a database cursor into Category and Poi entities by reading columns by
 * position and handing them to EntityFactory, so each method depends on the column order of the
 * query that made the cursor.
 */
package com.obridex.pois.util.cursor;

import android.database.Cursor;

import com.obridex.pois.factories.EntityFactory;
import com.obridex.pois.entities.Category;
import com.obridex.pois.entities.Poi;
import com.obridex.pois.util.ParseUtils;
import com.obridex.pois.util.RequestCodes;

public final class CursorMapper {

	/**
	 * Expects six columns: strings at 0 to 3 and 5, and an int at 4.
	 */
	public static Category toCategory(Cursor cursor) {
		return EntityFactory.createCategory(cursor.getString(0),
				cursor.getString(1), cursor.getString(2),
				cursor.getString(3), cursor.getInt(4),
				cursor.getString(5));
	}

	/**
	 * Columns 2 and 9 hold only ids, which become a bare Category and tag, and column 10 is parsed
	 * as a flag.
	 */
	public static Poi toPoi(Cursor cursor) {
		return EntityFactory.createPoi(cursor.getString(0),
				cursor.getString(1),
				EntityFactory.createCategory(cursor.getString(2)),
				cursor.getString(3), cursor.getInt(4),
				cursor.getDouble(5), cursor.getDouble(6),
				cursor.getString(7), cursor.getString(8),
				EntityFactory.createTag(cursor.getString(9)),
				ParseUtils.parseFlag(cursor.getString(10)));
	}

	/**
	 * Reads a shorter row: id, name, latitude, longitude and flag, then two category columns, with
	 * a null group id and RequestCodes.DEFAULT in place of a tab order.
	 */
	public static Poi toPoiSummary(Cursor cursor) {
		return EntityFactory.createPoi(cursor.getString(0),
				cursor.getString(1),
				EntityFactory.createCategory(cursor.getString(5),
						cursor.getString(6)), null, RequestCodes.DEFAULT,
				cursor.getDouble(2), cursor.getDouble(3),
				ParseUtils.parseFlag(cursor.getString(4)));
	}

}
