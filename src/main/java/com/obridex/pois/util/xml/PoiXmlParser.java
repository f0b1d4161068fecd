/*
 * Turns poi elements of an XML file into Poi entities and stores them through the repository after
 * the document ends. Each poi start tag creates the current POI from its attributes, including its
 * photo tag and extra category ids. Text events fill the shared TextBuffer, and closing
 * description and short_description tags copy that text into the current POI.
 */
package com.obridex.pois.util.xml;

import android.content.Context;

import com.obridex.pois.factories.EntityFactory;
import com.obridex.pois.db.PoiRepository;
import com.obridex.pois.entities.Poi;
import com.obridex.pois.util.ParseUtils;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class PoiXmlParser extends XmlParser {
	
	private ArrayList<Poi> pois;
	private Poi currentPoi;

	public PoiXmlParser(PoiRepository store, String filePath, Context context) {
		super(store, filePath, context);
		pois = new ArrayList<Poi>();
	}
	
	private void readPoi(XmlPullParser parser) {
		String id = parser.getAttributeValue(null, "id");
		String name = parser.getAttributeValue(null, "name");
		String mainCategory = parser.getAttributeValue(null, "main_category");
		String groupId = parser.getAttributeValue(null, "group_id");
		String tabOrderAtt = parser.getAttributeValue(null, "tab_order");
		String latitudeAtt = parser.getAttributeValue(null, "latitude");
		String longitudeAtt = parser.getAttributeValue(null, "longitude");
		String onMap = parser.getAttributeValue(null, "on_map");	
		
		// The main category is a bare Category built from the main_category attribute alone.
		currentPoi = EntityFactory.createPoi(id, name, 
				EntityFactory.createCategory(mainCategory),
				groupId, ParseUtils.parseIntOrDefault(tabOrderAtt), 
				ParseUtils.parseDoubleOrDefault(latitudeAtt), 
				ParseUtils.parseDoubleOrDefault(longitudeAtt), 
				isOnMap(onMap));
		readImage(parser);
		readOtherCategories(parser);
		pois.add(currentPoi);
	}
	
	// A missing attribute counts as shown on the map
	private boolean isOnMap(String s) {
		// Case is ignored: NO or No hide the POI, while yes or any other value shows it.
		return s == null || !s.toLowerCase().equals("no");
	}
	
	private void readImage(XmlPullParser parser) {
		String tagId = parser.getAttributeValue(null, "image_id");
		if (tagId != null && currentPoi != null)
			currentPoi.setPhoto(EntityFactory.createTag(tagId));
	}
	
	private void readOtherCategories(XmlPullParser parser) {
		String att = parser.getAttributeValue(null, "other_categories");
		// The raw attribute, possibly null, goes to ParseUtils to be split.
		currentPoi.setCategories(ParseUtils.splitCategoryIds(att));
	}
	
	@Override
	protected void handleEvent(XmlPullParser parser, TextBuffer text, 
			int eventType) 
	{
		String name = parser.getName();
		
		switch (eventType) {
		case XmlPullParser.START_TAG:
			if (name.equals("poi"))
				readPoi(parser);
			break;
		case XmlPullParser.TEXT:
			text.setText(parser.getText());			
			break;
		case XmlPullParser.END_TAG:
			// Other closing tags are ignored, and text read before the first poi is never
			// assigned.
			if (currentPoi != null && name.equals("description"))
				currentPoi.setFullDescription(text.getText());
			else if (currentPoi != null && name.equals("short_description"))
				currentPoi.setShortDescription(text.getText());
			break;
		}
	}

	@Override
	protected void finish() {
		if (pois == null || pois.size() == 0) return;
		for(Poi poi : pois)
			store.insertPoi(poi);
	}

}
