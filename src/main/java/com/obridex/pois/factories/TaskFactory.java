/*
 * Static factory methods build the worker objects the sync and list code use: archive extractor,
 * file manager, XML importers chosen by entity type, text buffer and filters. Each call returns a
 * new instance, and the factory keeps no state.
 */
package com.obridex.pois.factories;

import android.content.Context;

import com.obridex.pois.db.PoiRepository;
import com.obridex.pois.types.EntityType;
import com.obridex.pois.util.io.FileManager;
import com.obridex.pois.util.io.Unzipper;
import com.obridex.pois.util.filter.CategoryFilter;
import com.obridex.pois.util.filter.PoiEnabledFilter;
import com.obridex.pois.util.filter.PoiNameFilter;
import com.obridex.pois.util.xml.CategoryXmlParser;
import com.obridex.pois.util.xml.PoiXmlParser;
import com.obridex.pois.util.xml.TextBuffer;
import com.obridex.pois.util.xml.XmlParser;

/**
 * Staticka tovaren uloh.
 *
 */
public final class TaskFactory {

    /**
     * The compressed archive path comes first and the destination directory second, which is how
     * SyncTask passes the zip path and the POI directory.
     */
    public static Unzipper createArchiveExtractor(String compressed,
                                                  String destination,
                                                  Context context) {
        return new Unzipper(compressed, destination, context);
    }

    public static FileManager createFileManager(Context context) {
        return new FileManager(context);
    }

    public static XmlParser createEntityImporter(EntityType type,
                                                 PoiRepository database,
                                                 String fileName,
                                                 Context context) {
        // Category yields CategoryXmlParser and Poi yields PoiXmlParser, both given the same
        // repository, file name and context. A null type throws NullPointerException at the
        // switch.
        XmlParser parser = null;
        switch(type) {
            case Category:
                parser = new CategoryXmlParser(database, fileName, context);
                break;
            case Poi:
                parser = new PoiXmlParser(database, fileName, context);
                break;
        }
        return parser;
    }

    public static TextBuffer createTextBuffer() {
        return new TextBuffer();
    }

    public static PoiNameFilter createPoiNameFilter() {
        return new PoiNameFilter();
    }

    public static PoiEnabledFilter createPoiEnabledFilter() {
        return new PoiEnabledFilter();
    }

    public static CategoryFilter createCategoryFilter() {
        return new CategoryFilter();
    }
}
