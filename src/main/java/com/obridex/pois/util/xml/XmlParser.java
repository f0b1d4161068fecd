/*
 * Base for parsers that read one XML file with a pull parser, pass each event to a subclass, and
 * then let it write results to the repository. parseFile opens the file and sets up a
 * non-namespace parser. parseDocument loops to END_DOCUMENT calling handleEvent, then runs finish
 * once. Failures in either stage are logged and sent to listeners as an error message instead of
 * being thrown.
 */
package com.obridex.pois.util.xml;

import android.content.Context;
import android.util.Log;

import com.obridex.pois.R;
import com.obridex.pois.types.MessageType;
import com.obridex.pois.events.ListenerList;
import com.obridex.pois.factories.TaskFactory;
import com.obridex.pois.factories.ValueFactory;
import com.obridex.pois.db.PoiRepository;

import java.io.File;
import java.io.FileInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class XmlParser extends ListenerList {

	protected PoiRepository store;
	protected String filePath;
	protected Context context;
	
	public XmlParser(PoiRepository store, String filePath, Context context) {
		this.filePath = filePath;
		this.store = store;
		this.context = context;
	}
	
	/**
	 * The store is opened before the first event and closed after finish(), or after a failure
	 * before the listeners hear of it, so subclasses write during finish() only.
	 */
	private void parseDocument(XmlPullParser parser) {
		try {
			int eventType = parser.getEventType();
			// One buffer serves all events of the document, so text from one event can be read at
			// the next end tag.
			TextBuffer text = TaskFactory.createTextBuffer();
			store.open();
			while (eventType != XmlPullParser.END_DOCUMENT) 
			{
				handleEvent(parser, text, eventType);
				// next advances before the loop test, so the END_DOCUMENT event itself never
				// reaches handleEvent.
				eventType = parser.next();
			}
			finish();
			store.close();
		} catch(Exception e) {
			store.close();
			Log.v("PARSER_STORE", "Parsing xml and storing data error.");
			notifyListeners(ValueFactory.createMessage(MessageType.Error, 
					context.getString(R.string.sync_parser_error)));
		}
	}
	
	public void parseFile() {
		try {			
			XmlPullParserFactory factory = XmlPullParserFactory
					.newInstance();
			XmlPullParser parser = factory.newPullParser();
			
			// With namespaces off, getName returns the raw tag name, including any prefix.
			parser.setFeature(
					XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);			
			File file = new File(filePath);
			FileInputStream input = new FileInputStream(file);		
			// A null encoding lets the parser detect it from the document.
			parser.setInput(input, null);	
			parseDocument(parser);
			input.close();
		} catch(Exception e) {
			Log.v("PARSER_FETCH", "Parsing xml error.");
			notifyListeners(ValueFactory.createMessage(MessageType.Error, 
					context.getString(R.string.sync_parser_error)));
		}
	}
	
	protected abstract void handleEvent(XmlPullParser parser, TextBuffer text,
			int eventType);
	
	protected abstract void finish();
	
}
