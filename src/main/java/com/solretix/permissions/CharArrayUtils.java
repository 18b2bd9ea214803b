package com.solretix.permissions;

import java.util.Arrays;

/** Secret values are kept as char arrays so that they can be wiped after use. */
final class CharArrayUtils {
    private CharArrayUtils() {
    }

    static char[] toChars(String value) {
        return value == null ? null : value.toCharArray();
    }

    static boolean isEmpty(char[] value) {
        return value == null || value.length == 0;
    }

    static String asString(char[] value) {
        return value == null ? null : new String(value);
    }

    static void wipe(char[] value) {
        if (value != null) Arrays.fill(value, '\0');
    }
}
