/*
 * Wraps one process-wide SharedPreferences file behind static getters and setters. The file is
 * named after the package with dots turned into underscores and opened in private mode.
 * setupStorage must run first: every accessor dereferences SHARED_PREFS and throws
 * NullPointerException while it is null. Single-key setters use apply, which updates memory at
 * once and writes to disk asynchronously; commitString uses commit to write synchronously. The
 * nested Property classes bind one key and a default, so callers read and write a setting without
 * repeating them.
 */
package com.evdelix.toolkit.storeage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.List;

public class StorageHelper {

    /**
     * Null until setupStorage runs; shared by every static method and Property object.
     */
    private static SharedPreferences SHARED_PREFS;

    private StorageHelper() {}

    public static void setupStorage(Context context) {
        // Only the first call opens the file; later calls keep it, even when given a different
        // context.
        if (SHARED_PREFS == null) {
            // Example: package com.example.app gives the file name com_example_app.
            SHARED_PREFS = context.getSharedPreferences(context.getPackageName().replace(".", "_"),
                    Context.MODE_PRIVATE);
        }
    }

    public static SharedPreferences sharedPreferences() {
        return SHARED_PREFS;
    }

    public static Editor edit() {
        return SHARED_PREFS.edit();
    }

    /**
     * A missing key yields 0; a key stored with another type makes getInt throw
     * ClassCastException.
     */
    public static int getInt(String key) {
        return SHARED_PREFS.getInt(key, 0);
    }

    public static int getInt(String key, int def) {
        return SHARED_PREFS.getInt(key, def);
    }

    public static void setInt(String key, int value) {
        SHARED_PREFS.edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return SHARED_PREFS.getLong(key, 0);
    }

    public static long getLong(String key, long def) {
        return SHARED_PREFS.getLong(key, def);
    }

    public static void setLong(String key, long value) {
        SHARED_PREFS.edit().putLong(key, value).apply();
    }

    public static float getFloat(String key) {
        return SHARED_PREFS.getFloat(key, 0);
    }

    public static float getFloat(String key, float def) {
        return SHARED_PREFS.getFloat(key, def);
    }

    public static void setFloat(String key, float value) {
        SHARED_PREFS.edit().putFloat(key, value).apply();
    }

    public static String getString(String key) {
        // Returns null when the key is absent.
        return SHARED_PREFS.getString(key, null);
    }

    public static String getString(String key, String def) {
        return SHARED_PREFS.getString(key, def);
    }

    public static void setString(String key, String value) {
        SHARED_PREFS.edit().putString(key, value).apply();
    }

    public static void commitString(String key, String value) {
        // Blocks until the write reaches disk; the boolean result of commit is not passed back to
        // the caller.
        SHARED_PREFS.edit().putString(key, value).commit();
    }

    public static boolean getBool(String key) {
        return SHARED_PREFS.getBoolean(key, false);
    }

    public static boolean getBool(String key, boolean def) {
        return SHARED_PREFS.getBoolean(key, def);
    }

    public static void setBool(String key, boolean val) {
        SHARED_PREFS.edit().putBoolean(key, val).apply();
    }

    /**
     * Removes every key in this file, including ones written by other code through
     * sharedPreferences().
     */
    public static void clear() {
        SHARED_PREFS.edit().clear().apply();
    }

    public static void clearKey(String key) {
        SHARED_PREFS.edit().remove(key).apply();
    }

    public static void clearKeys(List<String> keys) {
        Editor editor = SHARED_PREFS.edit();
        // The finally block applies whatever removals were queued even if the loop throws, and all
        // keys go out in a single write.
        try {
            for (String key : keys) {
                editor.remove(key);
            }
        } finally {
            editor.apply();
        }
    }

    /**
     * Each get reads the stored value anew rather than caching it, so changes made through
     * StorageHelper show up at once.
     */
    public static class BoolProperty {

        private String key;
        private boolean defValue;

        public BoolProperty(String key) {
            this(key, false);
        }

        public BoolProperty(String key, boolean defValue) {
            this.defValue = defValue;
            this.key = key;
        }

        public boolean get() {
            return StorageHelper.getBool(key, defValue);
        }

        public void set(boolean value) {
            StorageHelper.setBool(key, value);
        }
    }

    public static class IntProperty {

        private String key;
        private int defValue;

        public IntProperty(String key) {
            this(key, 0);
        }

        public IntProperty(String key, int defValue) {
            this.defValue = defValue;
            this.key = key;
        }

        public int get() {
            return StorageHelper.getInt(key, defValue);
        }

        public void set(int value) {
            StorageHelper.setInt(key, value);
        }
    }

    public static class LongProperty {

        private String key;
        private long defValue;

        public LongProperty(String key) {
            this(key, 0L);
        }

        public LongProperty(String key, long defValue) {
            this.defValue = defValue;
            this.key = key;
        }

        public long get() {
            return StorageHelper.getLong(key, defValue);
        }

        public void set(long value) {
            StorageHelper.setLong(key, value);
        }
    }

    public static class StringProperty {

        private String key;
        private String defValue;

        public StringProperty(String key) {
            // With a null default, get returns null for a missing key.
            this(key, null);
        }

        public StringProperty(String key, String defValue) {
            this.defValue = defValue;
            this.key = key;
        }

        public String get() {
            return StorageHelper.getString(key, defValue);
        }

        public void set(String value) {
            StorageHelper.setString(key, value);
        }

        /**
         * Writes synchronously via commitString, unlike set, which uses apply.
         */
        public void commit(String value) {
            StorageHelper.commitString(key, value);
        }
    }

    public static class FloatProperty {

        private String key;
        private float defValue;

        public FloatProperty(String key) {
            // The int literal 0 widens to 0f for the float constructor.
            this(key, 0);
        }

        public FloatProperty (String key, float defValue) {
            this.defValue = defValue;
            this.key = key;
        }

        public float get() {
            return StorageHelper.getFloat(key, defValue);
        }

        public void set(float value) {
            StorageHelper.setFloat(key, value);
        }
    }
}
