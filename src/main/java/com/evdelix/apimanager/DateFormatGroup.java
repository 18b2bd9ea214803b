/*
 * Keeps an ordered list of SimpleDateFormat patterns plus one priority pattern, and parses a
 * string with the first of them that accepts it. It is configured through a builder chain. A
 * default time zone applies only to formats created after it is set, so setDefaultTimeZone has to
 * be called first.
 */
package com.evdelix.apimanager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatGroup {
    private final ArrayList<SimpleDateFormat> dateFormats = new ArrayList<>();
    private TimeZone defaultTimeZone;
    private SimpleDateFormat priorityFormat;

    public DateFormatGroup() {

    }

    /**
     * Replacing an existing priority format moves the old one to the front of the fallback list
     * instead of dropping it.
     */
    public DateFormatGroup setPriorityFormat(String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());

        if (defaultTimeZone != null) {
            formatter.setTimeZone(defaultTimeZone);
        }

        if (priorityFormat != null) {
            dateFormats.add(0, priorityFormat);
        }

        priorityFormat = formatter;

        return this;
    }

    public DateFormatGroup setDefaultTimeZone(String timeZone) {
        this.defaultTimeZone = TimeZone.getTimeZone(timeZone);
        return this;
    }

    public DateFormatGroup addDateFormat(String format) {
        return addDateFormat(format, defaultTimeZone);
    }

    public DateFormatGroup addDateFormat(String format, TimeZone tz) {
        return addDateFormat(new SimpleDateFormat(format, Locale.getDefault()), tz);
    }

    /**
     * A null tz leaves the formatter in the device's default zone.
     */
    public DateFormatGroup addDateFormat(SimpleDateFormat formatter, TimeZone tz) {
        if (tz != null) {
            formatter.setTimeZone(tz);
        }

        dateFormats.add(formatter);

        return this;
    }

    public Date dateFromString(String s) {
        // Null, empty and the literal "null" return null without trying any format.
        if (s == null || s.length() == 0 || s.equals("null")) {
            return null;
        }

        if (priorityFormat != null) {
            try {
                return priorityFormat.parse(s);
            } catch (ParseException e) {
                // Fall back to the other formats
            }
        }

        // Formats are tried in list order, so earlier entries win. DateFormat.parse(String) need
        // not consume the whole text, so a pattern that matches only the start of the string still
        // succeeds.
        for (SimpleDateFormat formatter : dateFormats) {
            try {
                return formatter.parse(s);
            } catch (ParseException e) {
                // Try the next format
            }
        }

        return null;
    }
}
