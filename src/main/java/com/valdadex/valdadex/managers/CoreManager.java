/*
 * Process-wide singleton holding the application Context, string resource helpers, a developer URL
 * preference and date helpers. setContext must run before any of getString, formatString,
 * getAppContext or getDeveloperUrl is used, because all of them read the stored context. The month
 * name and getDate share one Calendar.
 */
package com.valdadex.valdadex.managers;

import android.content.Context;
import android.preference.PreferenceManager;

import com.evdelix.toolkit.logging.RLog;
import com.valdadex.valdadex.util.ValdadexFont;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Core manager of the app with no dependancies to other managers
 */

public class CoreManager {

    private static final CoreManager instance = new CoreManager();

    private CoreManager() {
        calendar = Calendar.getInstance();
    }

    public static synchronized CoreManager getInstance() {
        return instance;
    }

    /* Init */
    private Context appContext;

    /**
     * Only the first call takes effect, and it keeps the application context rather than the
     * caller's context. The same first call sets the log tag and loads fonts.
     */
    public void setContext(Context context) {
        if (appContext != null)
            return;

        appContext = context.getApplicationContext();
        RLog.setTag("VALDADEX");

        ValdadexFont.loadWithContext(context);
    }

    /**
     * Static shortcut that reaches through the singleton, so it needs setContext to have run
     * first.
     */
    public static String getString(int res) {
        return CoreManager.getInstance().appContext.getResources().getString(res);
    }

    public static String formatString(int res, Object... args) {
        return String.format(CoreManager.getInstance().appContext.getResources().getString(res), args);
    }

    public Context getAppContext() {
        return appContext;
    }

    /* Helpers */
    public String getDeveloperUrl() {
        // Returns an empty string when no "dev_url" preference has been saved.
        return PreferenceManager.getDefaultSharedPreferences(appContext).getString("dev_url", "");
    }

    private final Calendar calendar;
    private long lastMonthCheck = 0L;
    private String monthString = "Unknown";

    /**
     * Recomputes at most once per minute and otherwise returns the cached name. The first call
     * always recomputes, since lastMonthCheck starts at 0. The month is rendered in Swedish.
     */
    public String getCurrentMonthString() {
        long now = System.currentTimeMillis();
        if ((now - lastMonthCheck) > 60000)
        {
            lastMonthCheck = now;
            calendar.setTime(new Date());
            monthString = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.forLanguageTag("sv-SE"));
        }

        return monthString;
    }

    /**
     * Shifts today by whole days and keeps the current time of day; for example, -1 gives this
     * time yesterday.
     */
    public Date getDate(int daysFromNow) {
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_YEAR, daysFromNow);
        return calendar.getTime();
    }

}
