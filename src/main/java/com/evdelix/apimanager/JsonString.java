/*
 * Wraps text for the JSON adapter. toString emits the text raw when it contains '{' or '[', as a
 * quoted JSON string otherwise, and as null when there is no text.
 */
package com.evdelix.apimanager;

import org.json.JSONObject;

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
            return JSONObject.quote(baseString);
        }
    }
}
