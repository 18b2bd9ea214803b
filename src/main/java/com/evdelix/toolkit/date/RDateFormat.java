/*
 * Hands out shared SimpleDateFormat instances cached by pattern string, with parse and format
 * wrappers that return null instead of failing. Both factory methods share one cache keyed only by
 * the pattern. The locale-taking factory therefore clears the whole cache whenever its locale is a
 * different object from the one last passed.
 */
package com.evdelix.toolkit.date;

import android.annotation.SuppressLint;

import com.evdelix.toolkit.string.StringHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class RDateFormat extends SimpleDateFormat {

    private final static HashMap<String, RDateFormat> CACHE = new HashMap<>();
    private static Locale lastUsedLocale;

    /**
     * @deprecated Use {@link #withFormat(String, Locale)} instead and specify the locale
     */
    @Deprecated
    public static RDateFormat withFormat(String format) {
        // Returns whatever instance is cached under this pattern, including one built with a
        // locale by the other factory.
        if (CACHE.containsKey(format)) {
            return CACHE.get(format);
        } else {
            RDateFormat formatter = new RDateFormat(format);
            CACHE.put(format, formatter);
            return formatter;
        }
    }

    public static RDateFormat withFormat(String format, Locale locale) {
        // Compared by reference, so an equal Locale held in a different object still empties the
        // cache.
        if (lastUsedLocale != locale) {
            CACHE.clear();
        }
        lastUsedLocale = locale;
        if (CACHE.containsKey(format)) {
            return CACHE.get(format);
        } else {
            RDateFormat formatter = new RDateFormat(format, locale);
            CACHE.put(format, formatter);
            return formatter;
        }
    }

    private RDateFormat(String format) {
        super(format);
    }

    private RDateFormat(String format, Locale locale) {
        super(format, locale);
    }

    public Date getDate(String str) {
        if (StringHelper.isNull(str)) {
            return null;
        }
        try {
            // Any parse exception is swallowed, so null means either input that
            // StringHelper.isNull reports or unparseable text.
            return parse(str);
        } catch (Exception e) {}
        return null;
    }

    public String getString(Date date) {
        if (date == null) {
            return null;
        }
        return format(date);
    }
}
