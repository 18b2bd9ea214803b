/*
 * Lazily creates one process-wide wrapper around a private SharedPreferences file. The wrapper
 * offers key checks, long and string reads, and a combined string-plus-long write.
 */
package app.payment2;

import android.content.Context;
import android.content.SharedPreferences;

class BraintreeSharedPreferences {

    private static volatile BraintreeSharedPreferences instance;
    private final SharedPreferences prefs;

    BraintreeSharedPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    private static SharedPreferences sharedPreferences(Context context) {
        return context.getSharedPreferences("com.braintreepayments.api.SHARED_PREFERENCES", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking: the volatile field publishes the finished instance to other threads.
     * Only the Context of the first caller picks the file, and every later Context argument is
     * ignored.
     */
    static BraintreeSharedPreferences getInstance(Context context) {
        if(instance == null) {
            synchronized(BraintreeSharedPreferences.class) {
                if(instance == null) {
                    instance = new BraintreeSharedPreferences(sharedPreferences(context));
                }
            }
        }
        return instance;
    }

    boolean hasKey(String key) {
        return prefs.contains(key);
    }

    long getLongValue(String key) {
        // A missing key reads as 0, exactly like a stored 0, so callers need hasKey to tell the
        // two apart.
        return prefs.getLong(key, 0L);
    }

    String getStringValue(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    void putValues(String keyA, String valueA, String keyLong, long valueLong) {
        // Both values go into a single edit, and apply updates them in memory at once while the
        // disk write happens asynchronously.
        prefs.edit().putString(keyA, valueA).putLong(keyLong, valueLong).apply();
    }
}
