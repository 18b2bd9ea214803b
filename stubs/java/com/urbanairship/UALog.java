// Stand-in for the Airship SDK's UALog (com.urbanairship): writes to logcat.
package com.urbanairship;

import android.util.Log;

public final class UALog {
    private static final String TAG = "Airship";

    private UALog() { }

    public static void e(String message, Object... args) {
        Log.e(TAG, args.length == 0 ? message : String.format(message, args));
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, args.length == 0 ? message : String.format(message, args));
    }
}
