package com.evdelix.apimanager;

/**
 * Text with { or [ anywhere is emitted as raw JSON. Anything else is quoted, and null gives the
 * literal null.
 */
public class JsonString {
    private final String baseString;

    public JsonString(String json) {
        baseString = json;
    }

    public String toString() {
        if (baseString == null) {
            return "null";
        } else if (baseString.contains("{") || baseString.contains("[")) {
            return baseString;
        } else {
            return "\"" + escape(baseString) + "\"";
        }
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
