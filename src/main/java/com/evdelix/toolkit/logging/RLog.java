package com.evdelix.toolkit.logging;

import android.util.Log;

/**
 * Toolkit logger: joins its arguments with spaces and writes them to logcat under one tag.
 * A trailing Throwable is logged with its stack trace.
 */
public final class RLog {
    private static String tag = "RLog";

    private RLog() {
    }

    public static void setTag(String newTag) {
        if (newTag != null) tag = newTag;
    }

    public static void d(Object... args) {
        write(Log.DEBUG, tag, args);
    }

    public static void i(Object... args) {
        write(Log.INFO, tag, args);
    }

    public static void e(Object... args) {
        write(Log.ERROR, tag, args);
    }

    /** Marked message, for lines that should stand out in the log. */
    public static void star(Object... args) {
        write(Log.WARN, tag, prepend("***", args));
    }

    /** Error with its own tag. */
    public static void E(String customTag, Object... args) {
        write(Log.ERROR, customTag, args);
    }

    /** Verbose with its own tag. */
    public static void V(String customTag, Object... args) {
        write(Log.VERBOSE, customTag, args);
    }

    private static Object[] prepend(Object first, Object[] args) {
        Object[] all = new Object[(args == null ? 0 : args.length) + 1];
        all[0] = first;
        if (args != null) System.arraycopy(args, 0, all, 1, args.length);
        return all;
    }

    private static void write(int priority, String logTag, Object[] args) {
        StringBuilder sb = new StringBuilder();
        Throwable error = null;
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (i == args.length - 1 && arg instanceof Throwable) {
                    error = (Throwable) arg;
                }
                if (sb.length() > 0) sb.append(' ');
                sb.append(arg);
            }
        }
        String message = error == null ? sb.toString() : sb + "\n" + Log.getStackTraceString(error);
        Log.println(priority, logTag == null ? tag : logTag, message);
    }
}
