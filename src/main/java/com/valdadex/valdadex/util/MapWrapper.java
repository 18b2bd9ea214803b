/*
 * Reads typed values from an untyped Map, returning the caller's default when the key is absent or
 * the value has another type. Each getter checks containsKey first, so a present key with a null
 * value can behave differently from a missing key. getChild never returns null.
 */
package com.valdadex.valdadex.util;

import com.google.firebase.Timestamp;
import com.evdelix.apimanager.APIParams;
import com.evdelix.toolkit.object.SC;

import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * A wrapper for some map classes that provides typed accessors
 */
public class MapWrapper {

    private final Map baseObject;

    public MapWrapper(Map baseObject) {
        this.baseObject = baseObject;
    }

    public Set keySet() {
        return this.baseObject.keySet();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String def) {
        if (!baseObject.containsKey(key)) return def;

        Object obj = baseObject.get(key);

        // A present null value gives null, not def: for {"a": null}, getString("a", "x") returns
        // null.
        if (obj == null) return null;

        // Any other type is turned into text, so 42 becomes "42".
        return obj.toString();
    }

    public Date getDate(String key) {
        return getDate(key, null);
    }

    public Date getDate(String key, Date def) {
        if (!baseObject.containsKey(key)) return def;

        Object obj = baseObject.get(key);

        if (obj instanceof Date) {
            return ((Date)obj);
        }

        // Firebase Timestamp values are converted to Date; a null value fails both checks and
        // yields def.
        if (obj instanceof Timestamp) {
            return ((Timestamp) obj).toDate();
        }

        return def;
    }

    public boolean getBool(String key, boolean def) {
        if (!baseObject.containsKey(key)) return def;

        Object obj = baseObject.get(key);

        if (obj instanceof Boolean) {
            return ((Boolean)obj);
        }

        return def;
    }

    public int getInt(String key, int def) {
        if (!baseObject.containsKey(key)) return def;

        Object obj = baseObject.get(key);

        // Only Integer matches, so a Long 5L or a Double falls through to def.
        if (obj instanceof Integer) {
            return (Integer)obj;
        }

        if (obj instanceof String) {
            return SC.astInt((String) obj);
        }

        return def;
    }

    public MapWrapper getChild(String key) {
        // A missing key or a non-Map value gives an empty wrapper, so chained getChild calls stay
        // non-null.
        if (!baseObject.containsKey(key)) return new MapWrapper(new APIParams());

        Object obj = baseObject.get(key);

        if (obj instanceof Map) {
            return new MapWrapper((Map) obj);
        } else {
            return new MapWrapper(new APIParams());
        }
    }

    public boolean contains(String key) {
        return baseObject.containsKey(key);
    }
}
