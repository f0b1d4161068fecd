/*
 * Tests CategoryXmlParser and PoiXmlParser by writing an XML string to a temporary file, parsing
 * it into a PoiRepository and reading the stored entities back. setUp opens the store, calls
 * recreate and closes it again, so each parser is handed a closed store. Each test then opens the
 * store only around its own reads.
 */
package com.obridex.pois.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obridex.pois.db.PoiRepository;
import com.obridex.pois.entities.Category;
import com.obridex.pois.entities.Poi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class XmlParserTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private PoiRepository store;

    @Before
    public void setUp() {
        store = new PoiRepository(context);
        store.open();
        store.recreate();
        store.close();
    }

    @Test
    public void categoryKeepsItsAttributesAndDescriptionText() throws IOException {
        // The second category's tab_order "x" is not a number.
        new CategoryXmlParser(store, write("<categories>"
                + "<category id=\"parks\" name=\"Parks\" icon_id=\"parks.png\" tab_order=\"2\">"
                + "<description>Green spaces</description></category>"
                + "<category id=\"sights\" name=\"Sights\" icon_id=\"sights.png\" tab_order=\"x\"/>"
                + "</categories>"), context).parseFile();

        store.open();
        ArrayList<Category> categories = store.getAllCategories();
        store.close();
        // An unreadable tab_order falls back to the default, which sorts first.
        assertEquals("sights", categories.get(0).getName());
        // Attributes map as follows: id to getName, name to getLabel, icon_id to getImageUrl,
        // tab_order to getRank, and the nested description text to getDescription.
        Category parks = categories.get(1);
        assertEquals("Parks", parks.getLabel());
        assertEquals("parks.png", parks.getImageUrl());
        assertEquals(2, parks.getRank());
        assertEquals("Green spaces", parks.getDescription());
    }

    @Test
    public void poiReadsOnMapOtherCategoriesAndDescriptions() throws IOException {
        // a has no on_map attribute but has group_id, coordinates and other_categories; b has
        // on_map="NO" and only a short description.
        new PoiXmlParser(store, write("<pois>"
                + "<poi id=\"a\" name=\"A\" main_category=\"parks\" group_id=\"g\" tab_order=\"1\""
                + " latitude=\"51.5\" longitude=\"19.5\" image_id=\"a.png\" other_categories=\"sights,food\">"
                + "<short_description>Short A</short_description><description>Full A</description></poi>"
                + "<poi id=\"b\" name=\"B\" main_category=\"parks\" tab_order=\"2\" on_map=\"NO\" image_id=\"b.png\">"
                + "<short_description>Short B</short_description></poi>"
                + "</pois>"), context).parseFile();

        store.open();
        ArrayList<Poi> pois = store.getAllPois();
        // The other_categories attribute is split on commas, and findCategoryIds returns the ids
        // in that order.
        ArrayList<String> otherCategories = store.findCategoryIds("a");
        store.close();
        // a comes first in the file and also has the lower tab_order, so either ordering puts it
        // at index 0.
        Poi a = pois.get(0);
        Poi b = pois.get(1);
        // With on_map absent, a is mappable; "NO" makes b not mappable.
        assertTrue(a.isMappable());
        assertFalse(b.isMappable());
        assertEquals(Arrays.asList("sights", "food"), otherCategories);
        assertEquals("parks", a.getCategoryName());
        assertEquals(51.5, a.getLatitude(), 0);
        // image_id is stored as the photo name.
        assertEquals("a.png", a.getPhotoName());
        assertEquals("Short A", a.getShortDescription());
        assertEquals("Full A", a.getFullDescription());
        assertEquals("Short B", b.getShortDescription());
        // A missing description element gives null, not an empty string.
        assertNull(b.getFullDescription());
    }

    /**
     * Returns the file's path, which is what the parsers take.
     */
    private String write(String xml) throws IOException {
        File file = temp.newFile();
        FileWriter writer = new FileWriter(file);
        writer.write(xml);
        writer.close();
        return file.getPath();
    }
}
