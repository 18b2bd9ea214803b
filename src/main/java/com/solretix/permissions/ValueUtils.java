package com.solretix.permissions;

/** Checks of the values of a 3-D Secure message. */
final class ValueUtils {
    private ValueUtils() {
    }

    /**
     * True when the value is given (not null, and not empty for text); the builder lists a field
     * as missing where this is false.
     */
    static boolean isNull(Object value) {
        return value != null && !(value instanceof CharSequence && ((CharSequence) value).length() == 0);
    }

    static boolean hasText(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /**
     * Checks a numeric code. With 1 the code may be absent; with 2 it must be given. A given code
     * must be all digits.
     */
    static boolean parseValue(String value, int kind) {
        if (value == null || value.isEmpty()) return kind == 1;
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) return false;
        }
        return true;
    }
}
