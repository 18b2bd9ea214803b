/*
 * One shared RDateFormat for weekday, day and month in the app locale.
 */
package com.valdadex.valdadex.util;

import com.evdelix.toolkit.date.RDateFormat;

public class DateFormatter {

    public static final RDateFormat DATE_FORMAT = RDateFormat.withFormat("EEE dd MMM", Constants.Values.AppLocale);

}
