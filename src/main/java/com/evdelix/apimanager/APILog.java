package com.evdelix.apimanager;

import android.util.Log;

/**
 * Logger of the API manager: joins its arguments with spaces and writes them to logcat.
 */
final class APILog {
    private static final String TAG = "APIManager";

    private APILog() {
    }

    static void d(Object... args) {
        Log.d(TAG, join(args));
    }

    static void w(Object... args) {
        Log.w(TAG, join(args));
    }

    static void e(Object... args) {
        Log.e(TAG, join(args));
    }

    private static String join(Object[] args) {
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (Object arg : args) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(arg);
            }
        }
        return sb.toString();
    }
}
