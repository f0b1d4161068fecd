/*
 * Fills the repository straight from the sample XML files, with no served data or launch. It then
 * checks findPois, which returns the POI first and then the other POIs of its group.
 */
package com.obridex.pois.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.obridex.pois.entities.Poi;
import com.obridex.pois.util.xml.CategoryXmlParser;
import com.obridex.pois.util.xml.PoiXmlParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PoiRepositoryTest {

    @Test
    public void findPoisGivesThePoiThenItsGroupMatesInTabOrder() {
        Context context = RuntimeEnvironment.getApplication();
        PoiRepository database = new PoiRepository(context);
        String sample = System.getProperty("pois.sample.dir");
        // Categories are parsed before POIs, both from the unchanged sample folder.
        new CategoryXmlParser(database, sample + "/categories.xml", context).parseFile();
        new PoiXmlParser(database, sample + "/pois.xml", context).parseFile();

        database.open();
        // castle-yard comes first, then castle-gate and castle-tower, its group mates, in tab
        // order.
        assertEquals(Arrays.asList("castle-yard", "castle-gate", "castle-tower"), ids(database.findPois("castle-yard")));
        // A POI with no group mates gives a one-element list.
        assertEquals(Arrays.asList("corner-cafe"), ids(database.findPois("corner-cafe")));
        // An unknown id gives an empty list.
        assertEquals(0, database.findPois("unknown").size());
        database.close();
    }

    /**
     * Maps the POIs to their ids, in list order.
     */
    private static List<String> ids(List<Poi> pois) {
        List<String> ids = new ArrayList<String>();
        for (Poi poi : pois) {
            ids.add(poi.getId());
        }
        return ids;
    }
}
