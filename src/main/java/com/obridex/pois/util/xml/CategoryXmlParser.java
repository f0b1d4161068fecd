/*
 * Reads category elements from an XML file into a list and writes them all to the repository once
 * parsing has finished. XmlParser drives the events. Each category start tag builds a new current
 * category from its attributes, and text events fill the shared TextBuffer. A closing description
 * tag stores that text as the current category's color.
 */
package com.obridex.pois.util.xml;

import android.content.Context;

import com.obridex.pois.factories.EntityFactory;
import com.obridex.pois.db.PoiRepository;
import com.obridex.pois.entities.Category;
import com.obridex.pois.util.ParseUtils;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class CategoryXmlParser extends XmlParser {

	private ArrayList<Category> categories;
	private Category currentCategory;
	
	public CategoryXmlParser(PoiRepository store, String filePath, 
			Context context) {
		super(store, filePath, context);
		categories = new ArrayList<Category>();
	}
	
	private void readCategory(XmlPullParser parser) {			
		String id = parser.getAttributeValue(null, "id");
		String name = parser.getAttributeValue(null, "name");
		String parentId = parser.getAttributeValue(null, "parent_id");
		String iconId = parser.getAttributeValue(null, "icon_id");
		String tabOrderAtt = parser.getAttributeValue(null, "tab_order");

		currentCategory = EntityFactory.createCategory(id, name, 
			parentId, iconId, ParseUtils.parseIntOrDefault(tabOrderAtt));
		categories.add(currentCategory);		
	}
	
	@Override
	protected void handleEvent(XmlPullParser parser, TextBuffer text, 
			int eventType) {
		// getName returns null for text events, so only the tag branches compare it.
		String name = parser.getName();
		switch(eventType){
		case XmlPullParser.START_TAG:
			if (name.equals("category"))
				readCategory(parser);
			break;
		case XmlPullParser.TEXT:
			text.setText(parser.getText());
			break;
		case XmlPullParser.END_TAG:
			// Description text before the first category is ignored; later descriptions go to the
			// most recent category.
			if (currentCategory != null) {
				if (name.equals("description"))
					currentCategory.setColor(text.getText());
			}
			break;
		}
	}

	@Override
	protected void finish() {
		if (categories == null || categories.size() == 0) return;
		
		// Categories are inserted in document order.
		for (Category category : categories)
			store.insertCategory(category);
	}

}
