/*
 * Value type describing tag changes per group as three maps from group name to tag set: tags to
 * add, tags to remove, and tags to set outright. Editors create instances through ofAddTags and
 * ofRemoveTags. fromJson and a() convert to and from JSON under the keys add, remove and set, and
 * applyTo replays a mutation onto a local group map. collapseMutations merges a list into at most
 * two mutations, one holding every set and one holding the remaining adds and removes. During the
 * merge, a later operation on a group overrides or cancels earlier ones.
 */
package urbanairship.tags;

import hi.b_2;
import hi.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TagGroupsMutation implements hi.f_2 {
    /**
     * Each map goes from group name to a Set of tag strings; the constructor never leaves a field
     * null.
     */
    public final Map addTags;
    public final Map removeTags;
    public final Map setTags;

    private TagGroupsMutation(Map addTags, Map removeTags, Map setTags) {
        // A null argument becomes Collections.emptyMap(), which is read-only; a() and applyTo only
        // read these maps.
        this.addTags = addTags == null ? Collections.emptyMap() : addTags;
        this.removeTags = removeTags == null ? Collections.emptyMap() : removeTags;
        this.setTags = setTags == null ? Collections.emptyMap() : setTags;
    }

    /**
     * Null or empty input returns an empty list; otherwise the mutations are folded in list order
     * into the three working maps below.
     */
    public static List collapseMutations(List mutations) {
        if (mutations == null || mutations.isEmpty()) {
            return Collections.emptyList();
        }
        // The working maps are keyed by trimmed group name, so " g" and "g" merge into one entry.
        Map tmpAdd = new HashMap();
        Map tmpRemove = new HashMap();
        Map tmpSet = new HashMap();
        Iterator it = mutations.iterator();
        while (it.hasNext()) {
            TagGroupsMutation mutation = (TagGroupsMutation) it.next();
            if (mutation.addTags != null) {
                for (Map.Entry<String, Set<String>> tagEntry : ((Map<String, Set<String>>) mutation.addTags).entrySet()) {
                    Set tags = (Set) tagEntry.getValue();
                    String tagGroup = tagEntry.getKey().trim();
                    // Blank group names and null or empty tag sets are skipped entirely.
                    if (!tagGroup.isEmpty() && tags != null && !tags.isEmpty()) {
                        Set<String> tmpSetTags = (Set) tmpSet.get(tagGroup);
                        // Once a group has a pending set, later adds go into that set, because a
                        // set replaces the group anyway; set g={a} followed by add g={b} yields
                        // set g={a,b}.
                        if (tmpSetTags != null) {
                            tmpSetTags.addAll(tags);
                        } else {
                            Set<String> remove = (Set) tmpRemove.get(tagGroup);
                            // An add cancels the same tags in an earlier pending remove, and an
                            // emptied entry is dropped; remove g={a,b} then add g={a} leaves
                            // remove g={b} and add g={a}.
                            if (remove != null) {
                                remove.removeAll(tags);
                                if (remove.isEmpty()) {
                                    tmpRemove.remove(tagGroup);
                                }
                            }
                            Set<String> add = (Set) tmpAdd.get(tagGroup);
                            if (add == null) {
                                add = new HashSet();
                                tmpAdd.put(tagGroup, add);
                            }
                            add.addAll(tags);
                        }
                    }
                }
            }
            if (mutation.removeTags != null) {
                for (Map.Entry<String, Set<String>> tagEntry2 : ((Map<String, Set<String>>) mutation.removeTags).entrySet()) {
                    Set tags2 = (Set) tagEntry2.getValue();
                    String tagGroup2 = tagEntry2.getKey().trim();
                    if (!tagGroup2.isEmpty() && tags2 != null && !tags2.isEmpty()) {
                        Set<String> tmpSetTags2 = (Set) tmpSet.get(tagGroup2);
                        // A remove after a set edits the set value directly; set g={a,b} then
                        // remove g={a} yields set g={b}.
                        if (tmpSetTags2 != null) {
                            tmpSetTags2.removeAll(tags2);
                        } else {
                            Set<String> add2 = (Set) tmpAdd.get(tagGroup2);
                            // A remove cancels the same tags in an earlier pending add, and an
                            // emptied add entry is dropped, so the add and remove sets for a group
                            // stay disjoint.
                            if (add2 != null) {
                                add2.removeAll(tags2);
                                if (add2.isEmpty()) {
                                    tmpAdd.remove(tagGroup2);
                                }
                            }
                            Set<String> remove2 = (Set) tmpRemove.get(tagGroup2);
                            // Trace add g={a} then remove g={a}: the add entry empties and is
                            // dropped, and the result is remove g={a}.
                            if (remove2 == null) {
                                remove2 = new HashSet();
                                tmpRemove.put(tagGroup2, remove2);
                            }
                            remove2.addAll(tags2);
                        }
                    }
                }
            }
            if (mutation.setTags != null) {
                for (Map.Entry<String, Set<String>> tagEntry3 : ((Map<String, Set<String>>) mutation.setTags).entrySet()) {
                    Set tags3 = (Set) tagEntry3.getValue();
                    String tagGroup3 = tagEntry3.getKey().trim();
                    if (!tagGroup3.isEmpty()) {
                        // A null tag set becomes an empty set, which clears the group; a non-null
                        // one is copied so later adds and removes in this merge do not touch the
                        // caller's set.
                        if (tags3 == null) {
                            tags3 = new HashSet();
                        } else {
                            tags3 = new HashSet(tags3);
                        }
                        tmpSet.put(tagGroup3, tags3);
                        // A set supersedes every earlier pending add and remove for that group, so
                        // a group never appears in both tmpSet and tmpAdd or tmpRemove.
                        tmpRemove.remove(tagGroup3);
                        tmpAdd.remove(tagGroup3);
                    }
                }
            }
        }
        List<TagGroupsMutation> output = new ArrayList<>();
        // The set mutation comes first and the add/remove mutation second; the list holds zero,
        // one or two entries, depending on which working maps are non-empty.
        if (!tmpSet.isEmpty()) {
            output.add(new TagGroupsMutation(null, null, tmpSet));
        }
        if (!tmpAdd.isEmpty() || !tmpRemove.isEmpty()) {
            output.add(new TagGroupsMutation(tmpAdd, tmpRemove, null));
        }
        return output;
    }

    /**
     * Each element of the list value is cast to hi.h_2 and converted with fromJson, keeping the
     * list order.
     */
    public static List fromJsonList(b_2 value) {
        List<TagGroupsMutation> mutations = new ArrayList<>();
        Iterator it = value.iterator();
        while (it.hasNext()) {
            mutations.add(fromJson((hi.h_2) it.next()));
        }
        return mutations;
    }

    public static TagGroupsMutation fromJson(hi.h_2 value) {
        // Each key goes through toTagMap, which returns null for a missing or empty entry; the
        // constructor then turns that null into an empty map.
        c_2 jsonMap = value.w();
        Map addTags = TagUtils.toTagMap(jsonMap.o("add"));
        Map removeTags = TagUtils.toTagMap(jsonMap.o("remove"));
        Map setTags = TagUtils.toTagMap(jsonMap.o("set"));
        return new TagGroupsMutation(addTags, removeTags, setTags);
    }

    public static TagGroupsMutation ofAddTags(String group, Set addTags) {
        Map adds = new HashMap();
        // The tags are copied into a new HashSet, so later changes to the caller's set do not
        // alter the mutation.
        adds.put(group, new HashSet(addTags));
        return new TagGroupsMutation(adds, null, null);
    }

    public static TagGroupsMutation ofRemoveTags(String group, Set removeTags) {
        Map removes = new HashMap();
        removes.put(group, new HashSet(removeTags));
        return new TagGroupsMutation(null, removes, null);
    }

    @Override // hi.f_2
    public hi.h_2 a() {
        // A key is written only when its map is non-empty, using the same add, remove and set
        // names that fromJson reads.
        c_2.b_2 jsonMap = c_2.m();
        if (this.addTags != null && !this.addTags.isEmpty()) {
            jsonMap.d("add", hi.h_2.S(this.addTags));
        }
        if (this.removeTags != null && !this.removeTags.isEmpty()) {
            jsonMap.d("remove", hi.h_2.S(this.removeTags));
        }
        if (this.setTags != null && !this.setTags.isEmpty()) {
            jsonMap.d("set", hi.h_2.S(this.setTags));
        }
        return jsonMap.a().a();
    }

    /**
     * Mutates groups in place in the order add, remove, set. Adds create missing groups; removes
     * skip groups that are absent; sets replace the group's entry outright. Example: groups
     * {g=[a]} with add g=[b] and remove g=[a] becomes {g=[b]}.
     */
    public void applyTo(Map groups) {
        if (this.addTags != null) {
            for (Map.Entry<String, Set<String>> tagGroupToAddEntry : ((Map<String, Set<String>>) this.addTags).entrySet()) {
                Set<String> existingTags = (Set) groups.get(tagGroupToAddEntry.getKey());
                if (existingTags == null) {
                    existingTags = new HashSet<>();
                    groups.put(tagGroupToAddEntry.getKey(), existingTags);
                }
                existingTags.addAll(tagGroupToAddEntry.getValue());
            }
        }
        if (this.removeTags != null) {
            for (Map.Entry<String, Set<String>> tagGroupToRemoveEntry : ((Map<String, Set<String>>) this.removeTags).entrySet()) {
                Set<String> existingTags2 = (Set) groups.get(tagGroupToRemoveEntry.getKey());
                if (existingTags2 != null) {
                    existingTags2.removeAll(tagGroupToRemoveEntry.getValue());
                }
            }
        }
        if (this.setTags != null) {
            for (Map.Entry<String, Set<String>> tagGroupToSetEntry : ((Map<String, Set<String>>) this.setTags).entrySet()) {
                groups.put(tagGroupToSetEntry.getKey(), tagGroupToSetEntry.getValue());
            }
        }
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TagGroupsMutation that = (TagGroupsMutation) o;
        // All three maps are compared with Map.equals; a null field matches only a null field.
        if (this.addTags != null) {
            if (!this.addTags.equals(that.addTags)) {
                return false;
            }
        } else if (that.addTags != null) {
            return false;
        }
        if (this.removeTags != null) {
            if (!this.removeTags.equals(that.removeTags)) {
                return false;
            }
        } else if (that.removeTags != null) {
            return false;
        }
        if (this.setTags != null) {
            return this.setTags.equals(that.setTags);
        } else if (that.setTags == null) {
            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result;
        int result2;
        int result3;
        // A null map counts as 0, and the three map hashes are combined with multiplier 31,
        // matching the fields equals compares.
        if (this.addTags != null) {
            result = this.addTags.hashCode();
        } else {
            result = 0;
        }
        int i = result * 31;
        if (this.removeTags != null) {
            result2 = this.removeTags.hashCode();
        } else {
            result2 = 0;
        }
        int result4 = (i + result2) * 31;
        if (this.setTags != null) {
            result3 = this.setTags.hashCode();
        } else {
            result3 = 0;
        }
        return result4 + result3;
    }

    public String toString() {
        return "TagGroupsMutation{addTags=" + this.addTags + ", removeTags=" + this.removeTags + ", setTags=" + this.setTags + '}';
    }
}
