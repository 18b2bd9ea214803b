/*
 * Wraps a Gson JsonArray so that a null backing array behaves as an empty one; every accessor and
 * iterator then still works after a failed parse. Each typed getter goes through opt for the
 * bounds check. It returns the caller's fallback when the index is out of range or the element
 * will not convert. Nested arrays and objects come back as wrappers, never null. The iterate
 * methods walk indexes with those same getters, so an element of the wrong type yields the
 * getter's default instead of ending the loop.
 */
package com.evdelix.apimanager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Iterator;

public class GsonArray {
    private final JsonArray baseObject;

    /**
     * Malformed text, or a top-level value that is not an array, is logged and gives an empty
     * wrapper instead of throwing.
     */
    public static GsonArray parse(String jsonString) {
        try {
            JsonParser parser = new JsonParser();
            JsonArray object = parser.parse(jsonString).getAsJsonArray();

            return new GsonArray(object);
        } catch (Exception e) {
            APILog.e("Error parsing JSON Array!");
            return new GsonArray(null);
        }
    }

    protected GsonArray(JsonArray json) {
        baseObject = json;
    }

    public int size() {
        if (baseObject == null) {
            return 0;
        }

        return baseObject.size();
    }

    /**
     * Returns null for a negative or too-large index instead of letting JsonArray.get throw.
     */
    public JsonElement opt(int index) {
        if (baseObject == null) {
            return null;
        }

        if (index < 0 || index >= size()) {
            return null;
        }

        return baseObject.get(index);
    }

    public boolean optBoolean(int index) {
        return optBoolean(index, false);
    }

    /**
     * Objects and JSON null throw in getAsBoolean and fall back. A string element goes through
     * Boolean.parseBoolean, so "yes" gives false, not the fallback.
     */
    public boolean optBoolean(int index, boolean fallback) {
        JsonElement element = opt(index);

        if (element == null) {
            return fallback;
        }

        try {
            return element.getAsBoolean();
        } catch (Exception e) {
            return fallback;
        }
    }

    public double optDouble(int index) {
        // Using NaN as the default lets callers tell a missing value from a real 0.0 with
        // Double.isNaN.
        return optDouble(index, Double.NaN);
    }

    public double optDouble(int index, double fallback) {
        JsonElement element = opt(index);

        if (element == null) {
            return fallback;
        }

        try {
            return element.getAsDouble();
        } catch (Exception e) {
            return fallback;
        }
    }

    public int optInt(int index) {
        return optInt(index, 0);
    }

    /**
     * Numeric strings convert as well, so "42" gives 42. A JSON null or a non-numeric string makes
     * getAsInt throw, and the fallback is returned.
     */
    public int optInt(int index, int fallback) {
        JsonElement element = opt(index);

        if (element == null) {
            return fallback;
        }

        try {
            return element.getAsInt();
        } catch (Exception e) {
            return fallback;
        }
    }

    public long optLong(int index) {
        return optLong(index, 0);
    }

    public long optLong(int index, long fallback) {
        JsonElement element = opt(index);

        if (element == null) {
            return fallback;
        }

        try {
            return element.getAsLong();
        } catch (Exception e) {
            return fallback;
        }
    }

    public String optString(int index) {
        return optString(index, "");
    }

    /**
     * Numbers and booleans come back as their text, so 5 gives "5". Objects and JSON null throw in
     * getAsString and give the fallback.
     */
    public String optString(int index, String fallback) {
        JsonElement element = opt(index);

        if (element == null) {
            return fallback;
        }

        try {
            return element.getAsString();
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Returns an empty wrapper, not null, when the index is missing or the element is not an
     * array, so calls can be chained.
     */
    public GsonArray optJSONArray(int index) {
        JsonElement element = opt(index);

        if (element == null) {
            return new GsonArray(null);
        }

        try {
            return new GsonArray(element.getAsJsonArray());
        } catch (Exception e) {
            return new GsonArray(null);
        }
    }

    /**
     * Same as optJSONArray: a missing or non-object element gives a wrapper over null.
     */
    public GsonObject optJSONObject(int index) {
        JsonElement element = opt(index);

        if (element == null) {
            return new GsonObject(null);
        }

        try {
            return new GsonObject(element.getAsJsonObject());
        } catch (Exception e) {
            return new GsonObject(null);
        }
    }

    public String toString() {
        return baseObject == null ? "Empty GsonArray" : baseObject.toString();
    }

    /**
     * Each call to iterator() starts a new index at 0, so the returned Iterable can be looped over
     * more than once.
     */
    public Iterable<Integer> iterateInts(){
        return new Iterable<Integer>() {
            @Override
            public Iterator<Integer> iterator() {
                return new IntIterator();
            }
        };
    }

    public Iterable<String> iterateStrings(){
        return new Iterable<String>() {
            @Override
            public Iterator<String> iterator() {
                return new StringIterator();
            }
        };
    }

    public Iterable<GsonObject> iterateObjects(){
        return new Iterable<GsonObject>() {
            @Override
            public Iterator<GsonObject> iterator() {
                return new ObjectIterator();
            }
        };
    }

    /**
     * Yields optInt for each index, so an element that is not numeric comes out as 0 while hasNext
     * still counts it.
     */
    private class IntIterator implements Iterator<Integer> {
        private int index = 0;

        @Override
        public boolean hasNext() {
            return baseObject != null && index < baseObject.size();
        }

        @Override
        public Integer next() {
            return optInt(index++);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("You shouldnt be deleting elements of JSON!");
        }
    }


    private class StringIterator implements Iterator<String> {
        private int index = 0;

        @Override
        public boolean hasNext() {
            return baseObject != null && index < baseObject.size();
        }

        @Override
        public String next() {
            return optString(index++);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("You shouldnt be deleting elements of JSON!");
        }
    }

    /**
     * Elements that are not objects come out as empty GsonObject wrappers, not null, so loop
     * bodies need no null check.
     */
    private class ObjectIterator implements Iterator<GsonObject> {
        private int index = 0;

        @Override
        public boolean hasNext() {
            return baseObject != null && index < baseObject.size();
        }

        @Override
        public GsonObject next() {
            return optJSONObject(index++);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("You shouldnt be deleting elements of JSON!");
        }
    }
}
