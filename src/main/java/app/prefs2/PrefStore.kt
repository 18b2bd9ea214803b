/*
 * Holds one app-wide SharedPreferences instance and routes every read and write through it. init
 * must run before any other member is used, because the field is lateinit and throws if it is read
 * while unset. Reads fall back to the caller's default, or to false for getBoolean. Writes apply
 * asynchronously, except saveString and commitValue, which commit synchronously and report
 * success. The nested pref classes bind a key and a default to these methods and read storage on
 * every access.
 */
package app.prefs2

import android.content.Context
import android.content.SharedPreferences

object PrefStore {
    private lateinit var SHARED_PREFS: SharedPreferences

    fun init(context: Context) {
        // Later calls are no-ops, so the first context's file stays in use.
        if (!::SHARED_PREFS.isInitialized) {
            // Preferences file is named after the package, with dots replaced by underscores
            SHARED_PREFS = context.getSharedPreferences(context.packageName.replace(".", "_"), Context.MODE_PRIVATE)
        }
    }

    fun getPrefs(): SharedPreferences = SHARED_PREFS

    /**
     * Each access creates a new Editor, so edits must be chained on one instance to be applied
     * together.
     */
    val editor: SharedPreferences.Editor
        get() = SHARED_PREFS.edit()

    fun removeAll(keys: List<String>) {
        // One captured editor puts all removals in a single batch. A separate editor per key would
        // never be applied.
        val editor = editor
        try {
            for (key in keys) {
                editor.remove(key)
            }
        } finally {
            // Runs even if the loop throws, so keys removed so far are still applied.
            editor.apply()
        }
    }

    fun remove(key: String?) {
        editor.remove(key).apply()
    }

    fun saveString(key: String?, value: String?): Boolean {
        // Blocks until written and returns whether the write succeeded.
        return editor.putString(key, value).commit()
    }

    fun getBoolean(key: String?): Boolean = SHARED_PREFS.getBoolean(key, false)

    fun getBooleanOrDefault(key: String?, defaultValue: Boolean): Boolean =
        SHARED_PREFS.getBoolean(key, defaultValue)

    fun getFloat(key: String?, defaultValue: Float): Float =
        SHARED_PREFS.getFloat(key, defaultValue)

    fun getInt(key: String?, defaultValue: Int): Int =
        SHARED_PREFS.getInt(key, defaultValue)

    fun getLong(key: String?, defaultValue: Long): Long =
        SHARED_PREFS.getLong(key, defaultValue)

    fun getString(key: String, defaultValue: String?): String? =
        SHARED_PREFS.getString(key, defaultValue)

    fun putBoolean(key: String?, value: Boolean) {
        editor.putBoolean(key, value).apply()
    }

    fun putFloat(key: String?, value: Float) {
        editor.putFloat(key, value).apply()
    }

    fun putInt(key: String?, value: Int) {
        editor.putInt(key, value).apply()
    }

    fun putLong(key: String?, value: Long) {
        editor.putLong(key, value).apply()
    }

    fun putString(key: String?, value: String?) {
        editor.putString(key, value).apply()
    }

    /**
     * value is read from storage on each access and never cached, so it always reflects the latest
     * stored value.
     */
    class StringPref(private val key: String, private val defaultValue: String? = null) {
        var value: String?
            get() = getString(key, defaultValue)
            set(v) {
                putString(key, v)
            }

        fun commitValue(value: String?): Boolean = saveString(key, value)

        fun get(): String? = value

        fun set(v: String?) {
            value = v
        }
    }

    class BooleanPref(private val key: String, private val defaultValue: Boolean) {
        var value: Boolean
            get() = getBooleanOrDefault(key, defaultValue)
            set(v) {
                putBoolean(key, v)
            }

        fun get(): Boolean = value

        fun set(v: Boolean) {
            value = v
        }
    }

    class FloatPref(private val key: String, private val defaultValue: Float) {
        var value: Float
            get() = getFloat(key, defaultValue)
            set(v) {
                putFloat(key, v)
            }
    }

}
