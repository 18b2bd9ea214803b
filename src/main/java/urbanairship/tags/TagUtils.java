/*
 * Static helpers for the tag editors and TagGroupsMutation. normalizeTags cleans a caller's tag
 * set before it is queued. toTagMap turns a hi.h_2 value into a group-to-tags map, or returns null
 * when there is nothing to read. The class is package-private, so only code in this package can
 * use it.
 */
package urbanairship.tags;

import com.urbanairship.UALog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

abstract class TagUtils {
    TagUtils() {
    }

    /**
     * tags must be non-null. The result is a new set of trimmed tags, so entries that differ only
     * in surrounding spaces merge: {" a", "a "} becomes {"a"}.
     */
    static Set normalizeTags(Set tags) {
        Set<String> output = new HashSet<>();
        Iterator it = tags.iterator();
        while (it.hasNext()) {
            String tag = (String) it.next();
            // A null entry is logged at debug level and dropped instead of failing the whole set.
            if (tag == null) {
                UALog.d("Null tag was removed from set.");
            } else {
                String tag2 = tag.trim();
                // Trimmed length must be 1 to 127 inclusive; a 127-character tag is kept and a
                // 128-character one is dropped with an error log.
                if (tag2.length() <= 0 || tag2.length() > 127) {
                    UALog.e("Tag with zero or greater than max length was removed from set: %s", tag2);
                } else {
                    output.add(tag2);
                }
            }
        }
        return output;
    }

    static Map toTagMap(hi.h_2 tags) {
        // A null argument, or one for which s() is true, gives null, which the TagGroupsMutation
        // constructor turns into an empty map.
        if (tags == null || tags.s()) {
            return null;
        }
        Map<String, Set<String>> map = new HashMap<>();
        // Entries are read only when q() is true; otherwise the map stays empty and null is
        // returned below.
        if (tags.q()) {
            Iterator it = tags.w().iterator();
            while (it.hasNext()) {
                Map.Entry<String, hi.h_2> tagEntry = (Map.Entry) it.next();
                Set<String> tagSet = new HashSet<>();
                Iterator it2 = tagEntry.getValue().v().iterator();
                while (it2.hasNext()) {
                    hi.h_2 value = (hi.h_2) it2.next();
                    // Only elements for which u() is true contribute a tag, via i(); other
                    // elements are skipped, so a group can end up with an empty set.
                    if (value.u()) {
                        tagSet.add(value.i());
                    }
                }
                map.put(tagEntry.getKey(), tagSet);
            }
        }
        // An empty result returns null rather than an empty map, so fromJson treats an empty entry
        // the same as a missing one.
        if (map.isEmpty()) {
            return null;
        }
        return map;
    }
}
