/*
 * A process-wide collector: callers set the context and merchant ID on the single instance, then
 * call collectForSession, which checks those settings and the session ID before gathering
 * anything. A successful collection replaces the table that getDeviceData returns. The handler is
 * called on the caller's thread before collectForSession returns. A failed call leaves the
 * previous table in place.
 */
package com.jalvafen.api;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Device data collector of the analytics SDK. It gathers the device's own values (model, OS,
 * language, time zones, screen, memory, a device cookie) under short keys for one session.
 * Location is never collected here.
 */
public final class DataCollector {

    public enum LocationConfig { COLLECT, SKIP }

    public enum Error { MISSING_CONTEXT, MISSING_MERCHANT_ID, MISSING_SESSION_ID, RUNTIME_FAILURE }

    public interface CompletionHandler {
        void completed(String sessionID);

        void failed(String sessionID, Error error);
    }

    /**
     * The one shared instance, so settings made through one caller stay set for every later
     * collection.
     */
    private static final DataCollector INSTANCE = new DataCollector();
    private static final String PREFS = "data_collector";

    private Context context;
    private int merchantId;
    private int environment;
    private LocationConfig locationConfig = LocationConfig.SKIP;
    private Hashtable<String, String> deviceData;

    private DataCollector() {
    }

    public static DataCollector getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        // Keeps the application context, which lives as long as the process, rather than an
        // activity; null clears it, and the next collection fails with MISSING_CONTEXT.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setMerchantID(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public void setLocationCollectorConfig(LocationConfig config) {
        this.locationConfig = config;
    }

    /** The values of the last completed collection, or null. */
    public Hashtable<String, String> getDeviceData() {
        return deviceData;
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: with a context set,
     * merchantId 0 and a null sessionId, the handler gets MISSING_MERCHANT_ID. With a null handler
     * the collection still runs, but nobody is told the result.
     */
    public void collectForSession(String sessionId, CompletionHandler handler) {
        Error error = null;
        if (context == null) error = Error.MISSING_CONTEXT;
        else if (merchantId <= 0) error = Error.MISSING_MERCHANT_ID;
        else if (sessionId == null || sessionId.isEmpty()) error = Error.MISSING_SESSION_ID;
        if (error == null) {
            try {
                deviceData = collect();
            } catch (RuntimeException e) {
                error = Error.RUNTIME_FAILURE;
            }
        }
        if (handler == null) return;
        if (error == null) handler.completed(sessionId);
        else handler.failed(sessionId, error);
    }

    private Hashtable<String, String> collect() {
        // The key "e" reports how long this collection took, timed with the monotonic clock so
        // wall-clock changes do not skew it.
        long start = SystemClock.elapsedRealtime();
        Hashtable<String, String> data = new Hashtable<>();
        data.put("mdl", Build.MANUFACTURER + " " + Build.MODEL);
        data.put("os", "Android " + Build.VERSION.RELEASE);
        data.put("ln", Locale.getDefault().toLanguageTag());
        TimeZone zone = TimeZone.getDefault();
        // The offset is in minutes: a zone at UTC+2 gives 7200000 ms / 60000 = 120.
        data.put("t0", String.valueOf(zone.getOffset(System.currentTimeMillis()) / 60000));
        // Mid-February and mid-August fall in opposite halves of the year, so a zone with daylight
        // saving shows two different values. A zone at +60 in winter and +120 in summer gives tf
        // 60 and ta 120.
        data.put("tf", String.valueOf(offsetInMonth(zone, Calendar.FEBRUARY)));
        data.put("ta", String.valueOf(offsetInMonth(zone, Calendar.AUGUST)));
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        data.put("sa", metrics.widthPixels + "x" + metrics.heightPixels);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager the "dmm" key is simply left out of the table.
        if (am != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            data.put("dmm", String.valueOf(info.totalMem));
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cookie = prefs.getString("dc", null);
        // The cookie is made once and then reused from preferences: a random UUID with its four
        // dashes removed, 32 hex characters. apply() writes asynchronously, but the value is used
        // at once.
        if (cookie == null) {
            cookie = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("dc", cookie).apply();
        }
        data.put("dc", cookie);
        data.put("e", String.valueOf(SystemClock.elapsedRealtime() - start));
        return data;
    }

    private static int offsetInMonth(TimeZone zone, int month) {
        Calendar calendar = Calendar.getInstance(zone);
        // Only month and day change; the year and time of day stay current. Day 15 exists in every
        // month, so the date never rolls over.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 15);
        return zone.getOffset(calendar.getTimeInMillis()) / 60000;
    }
}
