package api;

import android.net.Uri;

import app.log.LoggingKt;

import hk.r_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import okhttp3.k_2;

public final class ApiTools {
    public static final ApiTools INSTANCE = new ApiTools();
    private static final GsonObjectWrapper encoderHelper = new GsonObjectWrapper(null);
    private static final GsonArrayWrapper decoderHelper = new GsonArrayWrapper(null);
    /**
     * Tries the offset pattern first, then forms with a literal Z and three, two or one fractional
     * digits, plus a numeric offset with milliseconds; all read in GMT.
     */
    private static final DateParser dateParser = DateParser.addPatternDefault$default(DateParser.addPatternDefault$default(DateParser.addPatternDefault$default(DateParser.addPatternDefault$default(DateParser.addPatternDefault$default(new DateParser().setZone("GMT").setPriorityPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ"),
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", null, false, 6, null), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", null, false, 6, null),
            "yyyy-MM-dd'T'HH:mm:ss'Z'", null, false, 6, null), "yyyy-MM-dd'T'HH:mm:ss.SS'Z'", null, false, 6, null),
            "yyyy-MM-dd'T'HH:mm:ss.S'Z'", null, false, 6, null);
    /**
     * Locale.US keeps the digits ASCII; no zone is set, so the device default applies.
     */
    private static final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US);

    private ApiTools() {
    }

    /**
     * A null date gives null rather than throwing.
     */
    public final String formatDate(Date date) {
        if (date != null) {
            return isoFormat.format(date);
        }
        return null;
    }

    public final DateParser getDateParser() {
        return dateParser;
    }

    public final GsonObjectWrapper getEncoderHelper() {
        return encoderHelper;
    }

    public final GsonArrayWrapper getDecoderHelper() {
        return decoderHelper;
    }

    /**
     * Bit 2 of the mask means includeQuestionMark was omitted, so it defaults to true.
     */
    public static String buildQueryString$default(ApiTools apiTools, Map map, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = true;
        }
        return apiTools.buildQueryString(map, z);
    }

    /**
     * A null map gives "" even when a question mark is asked for, and an empty map gives "?". Null
     * keys are skipped. Values are URI-encoded but keys are not, so {q="a b"} gives "?q=a%20b".
     */
    public final String buildQueryString(Map<? extends Object, ? extends Object> params, boolean includeQuestionMark) {
        if (params == null) {
            return "";
        }
        Iterator<? extends Object> iterator = params.keySet().iterator();
        String result = (includeQuestionMark ? "?" : "");
        boolean firstParam = true;
        while (iterator.hasNext()) {
            Object key = iterator.next();
            if (key == null) {
                continue;
            }
            if (!firstParam) {
                result = result + "&";
            }
            // A null value adds no pair, but the separator is still written: {a=null, b=1} gives
            // "?&b=1".
            result = result + encodeParam(key, params.get(key));
            firstParam = false;
        }
        return result;
    }

    private String encodeParam(Object key, Object value) {
        if (value == null) {
            return "";
        }
        value = Uri.encode(value.toString());
        return key + "=" + value;
    }

    /**
     * A throwable reported by r_2.e is logged under "APITools"; when r_2.g holds, null is returned
     * instead of a date.
     */
    public final Date parseDate(String dateString) {
        Object result = dateParser.parse(dateString);
        Throwable ex = r_2.e(result);
        if (ex != null) {
            LoggingKt.recordErrorDefault("APITools", null, ex, 2, null);
        }
        if (r_2.g(result)) {
            result = null;
        }
        return (Date) result;
    }

    public static final class JsonMediaType {
        public static final JsonMediaType INSTANCE = new JsonMediaType();
        private static final k_2 mediaType;

        static {
            // This throws during class initialisation if parsing yields null, so getMediaType
            // never returns null.
            k_2 mediaTypemediaType = k_2.e.b("application/json; charset=utf-8");
            if (mediaTypemediaType == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            mediaType = mediaTypemediaType;
        }

        private JsonMediaType() {
        }

        public final k_2 getMediaType() {
            return mediaType;
        }
    }
}
