/*
 * Builds a search body from a map entry whose key holds category bodies and whose value holds
 * recommendations. Categories are sorted and recommendations converted. Both lists then go to
 * CategorySearchBody, recommendations first.
 */
package app.syrodor;

import com.valdadex.valdadex.data.entities.valdadex.sell.categories.CategoryBody;
import com.valdadex.valdadex.data.entities.valdadex.sell.categories.recommendations.CategoryRecommendation;
import com.valdadex.valdadex.data.entities.valdadex.sell.categories.search.CategorySearchBody;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public abstract class CategorySearchBodyMapper {
    public static final CategorySearchBody toCategorySearchBody(Map.Entry<? extends List<? extends CategoryBody>, ? extends List<? extends CategoryRecommendation>> entry) {
        return buildSearchBody(entry);
    }

    private static final CategorySearchBody buildSearchBody(Map.Entry<? extends List<? extends CategoryBody>, ? extends List<? extends CategoryRecommendation>> entry) {
        List<? extends CategoryBody> key = entry.getKey();
        // Categories ordered by their level
        List list = key != null ? CollectionsKt.sortedWith(key, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                return ComparisonsKt.compareValues(((CategoryBody) first).getLevel(), ((CategoryBody) second).getLevel());
            }
        }) : null;
        // A null key becomes an empty list, so the body never receives null categories.
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        List<? extends CategoryRecommendation> value = entry.getValue();
        // The capacity is the recommendation count when the value is a collection, and 10
        // otherwise. Each recommendation then becomes one body through asCategoryBody, in input
        // order.
        ArrayList bodies = new ArrayList(CollectionsKt.collectionSizeOrDefault(value, 10));
        Iterator<? extends CategoryRecommendation> it = value.iterator();
        while (it.hasNext()) {
            bodies.add(((CategoryRecommendation) it.next()).asCategoryBody());
        }
        return new CategorySearchBody(bodies, list);
    }
}
