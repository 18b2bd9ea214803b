/*
 * Wraps a Gson JsonObject so that a null backing object answers every lookup with an empty or
 * fallback value. Typed getters check presence through doesntHave and convert with Gson's getAs
 * methods. They swallow conversion errors and return the caller's fallback. Nested values come
 * back as GsonArray or GsonObject wrappers, never null. Index-based key access builds a cached
 * entry list on first use, and optDate passes string values to APITools.parseDate.
 */
package com.evdelix.apimanager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class GsonObject {
    private final JsonObject baseObject;
    /**
     * Copy of the entries taken the first time keyCount or getKey runs, and null until then. Later
     * edits to the object returned by getBaseObject are not reflected in it.
     */
    private List<Map.Entry<String, JsonElement>> keySet;

    /**
     * Malformed text, or a top-level value that is not an object, is logged and gives an empty
     * wrapper instead of throwing.
     */
    public static GsonObject parse(String jsonString) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject object = parser.parse(jsonString).getAsJsonObject();

            return new GsonObject(object);
        } catch (Exception e) {
            APILog.e("Error parsing JSON!");
            return new GsonObject(null);
        }
    }

    public GsonObject(JsonObject json) {
        baseObject = json;
    }

    /**
     * Maps the JSON onto clazz with a new default Gson instance. An empty wrapper gives null, and
     * Gson's own mapping errors propagate to the caller.
     */
    public <T> T parseToClass(Class<T> clazz) {
        if (baseObject == null) { return null; }

        Gson gson = new Gson();

        return gson.fromJson(baseObject, clazz);
    }

    public JsonObject getBaseObject() {
        return baseObject;
    }

    public int keyCount() {
        if (baseObject == null) {
            return 0;
        }

        if (keySet == null) {
            keySet = new ArrayList<Map.Entry<String, JsonElement>>();
            keySet.addAll(baseObject.entrySet());
        }

        return keySet.size();
    }

    /**
     * An empty wrapper gives "" but an out-of-range index gives null, so callers must handle both
     * results.
     */
    public String getKey(int index) {
        if (baseObject == null) {
            return "";
        }

        // Builds the key list on first use
        keyCount();

        if (index < 0 || index >= keySet.size()) {
            return null;
        }

        return keySet.get(index).getKey();
    }

    /**
     * True for an absent key, for an explicit JSON null, and for every key of an empty wrapper.
     */
    public boolean isNull(String key) {
        if (!has(key)) { return true; }

        return baseObject.get(key).isJsonNull();
    }


    public boolean has(String key) {
        if (baseObject == null) { return false; }

        return baseObject.has(key);
    }

    private boolean doesntHave(String key) {
        if (baseObject == null) { return true; }

        return !baseObject.has(key);
    }

    public boolean optBoolean(String key) {
        return optBoolean(key, false);
    }

    /**
     * Any getAsBoolean failure leaves fallback as it is. A string value goes through
     * Boolean.parseBoolean, so "true" gives true.
     */
    public boolean optBoolean(String key, boolean fallback) {
        try {
            if (!doesntHave(key)) {
                fallback = baseObject.get(key).getAsBoolean();
            }
        } catch (Exception e) {

        }

        return fallback;
    }

    public double optDouble(String key) {
        return optDouble(key, Double.NaN);
    }

    public double optDouble(String key, double fallback) {
        try {
            if (!doesntHave(key)) {
                fallback = baseObject.get(key).getAsDouble();
            }
        } catch (Exception e) {

        }

        return fallback;
    }

    public int optInt(String key) {
        return optInt(key, 0);
    }

    /**
     * A JSON null, a nested object or a non-numeric string makes getAsInt throw, and the fallback
     * is returned. Numeric strings such as "42" convert to 42.
     */
    public int optInt(String key, int fallback) {
        try {
            if (!doesntHave(key)) {
                fallback = baseObject.get(key).getAsInt();
            }
        } catch (Exception e) {

        }

        return fallback;
    }

    public long optLong(String key) {
        return optLong(key, 0);
    }

    public long optLong(String key, long fallback) {
        try {
            if (!doesntHave(key)) {
                fallback = baseObject.get(key).getAsLong();
            }
        } catch (Exception e) {

        }

        return fallback;
    }

    public String optString(String key) {
        return optString(key, "");
    }

    /**
     * Numbers and booleans return their text. A JSON null or a nested object falls back.
     */
    public String optString(String key, String fallback) {
        try {
            if (!doesntHave(key)) {
                fallback = baseObject.get(key).getAsString();
            }
        } catch (Exception e) {

        }

        return fallback;
    }

    public Date optDate(String key) { return optDate(key, null); }

    /**
     * A missing key, an empty string and the literal "null" give the fallback. A non-empty string
     * that no date format accepts gets null from parseDate, not the fallback.
     */
    public Date optDate(String key, Date fallback) {
        try {
            String val = doesntHave(key) ? null : baseObject.get(key).getAsString();

            if (val == null || val.length() == 0 || val.equals("null")) { return fallback; }

            return APITools.parseDate(val);
        } catch (Exception e) {

        }

        return fallback;
    }

    /**
     * A missing key wraps a new empty JsonArray. A value that is present but not an array, JSON
     * null included, fails in getAsJsonArray and the wrapper holds null. Both cases read as size
     * 0.
     */
    public GsonArray optJSONArray(String key) {
        try {
            JsonArray obj = doesntHave(key) ? new JsonArray() : baseObject.getAsJsonArray(key);

            return new GsonArray(obj);
        } catch (Exception e) {
            return new GsonArray(null);
        }
    }

    /**
     * A missing key and a non-object value both give a wrapper over null, never a null result.
     */
    public GsonObject optJSONObject(String key) {
        try {
            JsonObject obj = doesntHave(key) ? null : baseObject.getAsJsonObject(key);

            return new GsonObject(obj);
        } catch (Exception e) {
            return new GsonObject(null);
        }
    }

    public String toString() {
        return baseObject == null ? "Empty Gson" : baseObject.toString();
    }
}
