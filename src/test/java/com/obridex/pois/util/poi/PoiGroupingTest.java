/*
 * Tests PoiGrouping on small in-memory data. groupByCategory maps each category to its POIs sorted
 * by rank. mergeGroups folds POIs whose category is not in the list into the other category and
 * returns the categories kept. removeDuplicateGroups, working in place, keeps the first POI of
 * each group id and every POI whose group id is null or empty.
 */
package com.obridex.pois.util.poi;

import static org.junit.Assert.assertEquals;

import com.obridex.pois.entities.Category;
import com.obridex.pois.entities.Poi;
import com.obridex.pois.factories.EntityFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PoiGroupingTest {

    private final Category sights = EntityFactory.createCategory("sights", "Sights", null, "s.png", 1);
    private final Category parks = EntityFactory.createCategory("parks", "Parks", null, "p.png", 2);
    private final Category other = EntityFactory.createCategory("other", "Other", null, "o.png", Integer.MAX_VALUE);

    @Test
    public void groupsByCategoryInRankOrderAndMergesUnknownIntoOther() {
        ArrayList<Category> categories = new ArrayList<Category>(Arrays.asList(sights, parks));
        ArrayList<Poi> pois = new ArrayList<Poi>(Arrays.asList(poi("gate", "sights", "g1", 3),
                poi("bus", "transport", "g2", 1), poi("hall", "sights", "g3", 2), poi("ship", "harbour", "g4", 4)));

        // transport and harbour are not among the listed categories.
        HashMap<Category, ArrayList<Poi>> groups = PoiGrouping.groupByCategory(categories, pois);
        ArrayList<Category> kept = PoiGrouping.mergeGroups(categories, groups, other);

        // parks has no POI, and groups ends with just the sights and other keys, so the groups of
        // the two unlisted categories were moved into other and removed.
        assertEquals(2, kept.size());
        // Sorted by rank: hall (rank 2) comes before gate (rank 3).
        assertEquals(Arrays.asList("hall", "gate"), ids(groups.get(sights)));
        // bus (rank 1) and ship (rank 4) from the two unlisted categories merged into one group,
        // in rank order.
        assertEquals(Arrays.asList("bus", "ship"), ids(groups.get(other)));
        assertEquals(2, groups.size());
    }

    @Test
    public void removeDuplicateGroupsKeepsFirstOfEachGroupIdAndPoisWithoutOne() {
        ArrayList<Poi> pois = new ArrayList<Poi>(Arrays.asList(poi("gate", "sights", "castle", 1),
                poi("tower", "sights", "castle", 2), poi("a", "sights", null, 3), poi("b", "sights", null, 4),
                poi("c", "sights", "", 5), poi("d", "sights", "", 6), poi("park", "parks", "park", 7)));

        // Changes the passed list itself; nothing is returned.
        PoiGrouping.removeDuplicateGroups(pois);

        // tower shares the group id castle with gate and goes; a and b (null) and c and d (empty)
        // all stay, so null and empty ids never count as duplicates.
        assertEquals(Arrays.asList("gate", "a", "b", "c", "d", "park"), ids(pois));
    }

    /**
     * The name equals the id, the coordinates are 0 and the last flag is true.
     */
    private static Poi poi(String id, String category, String groupId, int rank) {
        return EntityFactory.createPoi(id, id, EntityFactory.createCategory(category), groupId, rank, 0, 0, true);
    }

    private static List<String> ids(List<Poi> pois) {
        List<String> ids = new ArrayList<String>();
        for (Poi poi : pois) {
            ids.add(poi.getId());
        }
        return ids;
    }
}
