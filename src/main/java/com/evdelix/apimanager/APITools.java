/*
 * Static helpers for the API layer: inbound date parsing and outbound date formatting, Basic auth
 * headers, HMAC password hashing, URL templating and query building, and JSON child lookup that
 * never returns null. Inbound date strings go through the INBOUND_DATES group, which tries a
 * numeric-offset pattern first and then the listed fallbacks. Outbound dates use a single offset
 * pattern. getChild and getChildArray return the shared empty NullJson and NullJsonArray instead
 * of null, so callers can chain lookups. The Gson adapter works with JsonString to pass raw JSON
 * text through serialization.
 */
package com.evdelix.apimanager;

import android.net.Uri;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class APITools {
    public static final JSONObject NullJson = new JSONObject();
    public static final JSONArray NullJsonArray = new JSONArray();
    public static final GsonObject NullGson = new GsonObject(null);
    public static final GsonArray NullGsonArray = new GsonArray(null);

    /**
     * The default time zone is set before any pattern is added, so every format here parses in
     * GMT, the priority one included. This matters for the patterns with a literal 'Z', which
     * carries no zone of its own.
     */
    private static final DateFormatGroup INBOUND_DATES = new DateFormatGroup()
        .setDefaultTimeZone("GMT")
        .setPriorityFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ") //Numeric UTC offset
        .addDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") //Milliseconds with a literal Z
        .addDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ") //Same as above but without single quotes
        .addDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'") //No milliseconds
        .addDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS'Z'") //Less than 3 decimal places for seconds
        .addDateFormat("yyyy-MM-dd'T'HH:mm:ss.S'Z'");


    public static final class Content {
        public static final MediaType Jpeg = MediaType.parse("image/jpeg");
        public static final MediaType Png = MediaType.parse("image/png");
        public static final MediaType Json = MediaType.parse("application/json; charset=utf-8");
        public static final MediaType UrlEncoded = MediaType.parse("application/x-www-form-urlencoded");
    }

    public static DateFormatGroup getInboundDateFormats() {
        return INBOUND_DATES;
    }

    /**
     * Returns null, after logging, when no format in the group matches. Null, empty and "null"
     * input also give null and are logged the same way.
     */
    public static Date parseDate(String s) {
        Date d = INBOUND_DATES.dateFromString(s);

        if (d == null) {
            APILog.e("Could not parse date from string " + s);
        }

        return d;
    }

    /**
     * No time zone is set on this formatter, so dates are written with a numeric offset in the
     * device's default zone.
     */
    private static final SimpleDateFormat OUTBOUND_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");

    public static String dateString(Date d) {
        if (d == null) { return null; }

        return OUTBOUND_DATE_FORMAT.format(d);
    }

    /**
     * Adds an HTTP Basic Authorization header from "username:password" encoded in base64.
     * addHeader appends, so calling this twice on one builder gives two Authorization headers.
     */
    public static void applyAuthHeaders(String username, String password, Request.Builder query) {
        String concat = username + ":" + password;

        query.addHeader("Authorization", "Basic " + base64EncodedString(concat));
    }

    private static final String BASE_64_TABLE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /**
     * Packs three chars at a time into 24 bits, with each char giving its low 8 bits, and emits
     * four 6-bit table symbols; a short final group is padded with '='. Example: "Ma" packs 77 and
     * 97 into 0x4D6100, which gives indexes 19, 22 and 4, so "TWE". The fourth symbol is '='
     * because i + 2 is not below the length, so the result is "TWE=".
     */
    public static String base64EncodedString(String original) {
        String encode = "";

        for (int i = 0; i < original.length(); i+= 3) {
            int data = 0;

            // Shifts even past the end of the string, so a short group is zero-filled on the right
            // and the 6-bit positions stay aligned.
            for (int j = i; j < i +3; j++) {
                data <<= 8;
                if (j < original.length()) {
                    data |= 0xFF & original.charAt(j);
                }
            }

            encode += BASE_64_TABLE.charAt((data >> 18) & 0x3F);
            encode += BASE_64_TABLE.charAt((data >> 12) & 0x3F);
            encode += i + 1 < original.length() ? BASE_64_TABLE.charAt((data >> 6) & 0x3F) : '=';
            encode += i + 2 < original.length() ? BASE_64_TABLE.charAt(data & 0x3F) : '=';
        }

        return encode;
    }

    /**
     * Returns the HMAC-SHA256 of password under key as 64 lowercase hex characters. On any
     * exception it logs the error and returns null.
     */
    public static String hashPassword(String password, String key){
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            sha256_HMAC.init(secret_key);

            byte[] hash = sha256_HMAC.doFinal(password.getBytes());

            String out = "";
            for (byte b : hash) {
                // Masking with 0xFF turns negative bytes into 0-255, so each byte prints as
                // exactly two hex digits.
                out += String.format("%02x", b & 0xFF);
            }

            return out;

        } catch (Exception e) {
            APILog.e("Error hashing password:", e.getMessage());
            return null;
        }
    }

    /**
     * Replaces each "%@" marker with the next argument's toString, in order. Example:
     * format("users/%@/posts", 5) splits into "users/" and "/posts", builds "users/5" and then
     * appends the leftover "/posts". The template needs at least as many markers as there are
     * args.
     */
    public static String format(String url, Object... args) {
        if (args == null || args.length == 0) {
            return url;
        }

        String[] strElems = url.split("%@");

        url = "";
        int sub = 0;
        for (Object arg : args) {
            url += strElems[sub++] + arg;
        }

        // Adds the text after the last marker, when there is any.
        if (sub < strElems.length) {
            url += strElems[sub];
        }

        APILog.d("URL:", url);

        return url;
    }

    /**
     * A null parent, a missing key and a value that is not an object all give the shared NullJson.
     */
    public static JSONObject getChild(JSONObject json, String str) {
        if (json == null) { return NullJson; }

        JSONObject child = json.optJSONObject(str);

        if (child == null) {
            return NullJson;
        }

        return child;
    }

    /**
     * Same rules as getChild, with the shared NullJsonArray as the empty result.
     */
    public static JSONArray getChildArray(JSONObject json, String str) {
        if (json == null) { return NullJsonArray; }

        JSONArray child = json.optJSONArray(str);

        if (child == null) {
            return NullJsonArray;
        }

        return child;
    }



    public static String paramsToURLParams(Map params) {
        return paramsToURLParams(params, true);
    }

    /**
     * With isGet the result starts with "?" so it can be appended to a URL; otherwise it is a bare
     * form body. Pairs follow the map's key iteration order and values are percent-encoded with
     * Uri.encode. Example: {a=1, b="x y"} gives "?a=1&b=x%20y".
     */
    public static String paramsToURLParams(Map params, boolean isGet) {
        String out = "";

        // A null map gives "" even for GET, with no "?".
        if (params == null) { return out; }

        if (isGet) {
            out = "?";
        }

        Set keys = params.keySet();

        boolean isFirst = true;
        for (Object val : keys) {
            if (!isFirst) {
                out += "&";
            }

            isFirst = false;
            out += paramAsURLString(val, params.get(val));
        }

        return out;
    }

    /**
     * A null value contributes an empty string instead of a key=value pair.
     */
    private static String paramAsURLString(Object key, Object data) {
        if (data == null) {
            return "";
        }

        String val = Uri.encode(data.toString());

        return key.toString() + "=" + val;
    }

    /**
     * Lets a JsonString hold raw JSON. write emits its text unquoted through jsonValue and relies
     * on JsonString.toString to quote plain strings. read turns a nested object or array back into
     * its JSON text, and any other token into its string form.
     */
    public static final TypeAdapter<JsonString> jsonStringTypeAdapter = new TypeAdapter<JsonString>() {
        @Override
        public void write(JsonWriter out, JsonString value) throws IOException {
            out.jsonValue(value.toString());
        }

        @Override
        public JsonString read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
                return new JsonString(TypeAdapters.JSON_ELEMENT.read(in).toString());
            }
            return new JsonString(in.nextString());
        }
    };


    /**
     * Drops fractional seconds and keeps the zone suffix. Example: "12:30:45.123+0100" splits at
     * the dot into "12:30:45" and "123+0100"; '+' is at index 3, so the result is "12:30:45+0100".
     * Strings with no dot, or with more than one, come back unchanged.
     */
    public static String removeDecimalFromString(String string) {
        if (!string.contains(".")) {
            return string;
        }

        String[] parts = string.split("\\.");

        if (parts.length != 2) {
            return string;
        }

        String clean = parts[0];
        String remove = parts[1];

        int index = remove.indexOf('+');

        // '+' is searched first, so 'Z' sets the cut point only when no '+' follows the dot.
        if (index == -1) {
            index = remove.indexOf('Z');
        }

        // No zone suffix to keep after the fraction
        if (index == -1) {
            return string;
        }

        clean += remove.substring(index);

        return clean;
    }
}
