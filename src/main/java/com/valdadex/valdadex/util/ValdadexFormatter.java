/*
 * Static helpers that turn prices, counts, countdowns, elapsed spans and dates into display text.
 * The countdown and elapsed methods split a millisecond span into days, hours, minutes and seconds
 * using the unit constants below, and take their wording and templates from CoreManager string
 * resources; all of them return "Never" for Long.MAX_VALUE and the closed text for zero or less.
 * formatTimeAgo measures against the server-synced clock from ServiceManager, while the getDaysAgo
 * overloads use the device clock. Date text comes from shared RDateFormat patterns in the app
 * locale, and getDaysAgo(Date) resets one static Calendar on every call.
 */
package com.valdadex.valdadex.util;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.evdelix.toolkit.date.RDateFormat;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.managers.CoreManager;
import com.valdadex.valdadex.network.ServiceManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ValdadexFormatter {
    private ValdadexFormatter() {
    }

    /**
     * Unit lengths in milliseconds, which is the unit every span argument in this class is
     * expected to use.
     */
    private static final long Second = 1_000;
    private static final long Minute = Second * 60;
    private static final long Hour = Minute * 60;
    private static final long Day = Hour * 24;
    private static final long Week = Day * 7;
    /**
     * A month here is four weeks, 28 days.
     */
    private static final long Month = Day * 28;

    private static final RDateFormat LONG_FORMAT = RDateFormat.withFormat("dd MMM", Constants.Values.AppLocale);
    private static final RDateFormat WITHIN_WEEK_FORMAT = RDateFormat.withFormat("EEE HH:mm", Constants.Values.AppLocale);
    private static final RDateFormat AGES_AGO_FORMAT = RDateFormat.withFormat("d MMM yy, HH:mm", Constants.Values.AppLocale);
    private static final RDateFormat DATETIME_FORMAT = RDateFormat.withFormat("d MMM HH:mm", Constants.Values.AppLocale);
    private static final RDateFormat LIVE_EVENT_FORMAT = RDateFormat.withFormat("d MMMM yyyy", Constants.Values.AppLocale);
    private static final RDateFormat TIME_FORMAT = RDateFormat.withFormat("HH:mm", Constants.Values.AppLocale);

    /**
     * Uses Swedish digit grouping, so 12500 becomes 12 500 with a space-like separator, followed
     * by the currency suffix.
     */
    public static String buildPriceString(int price) {
        return NumberFormat.getNumberInstance(new Locale("sv", "SE"))
                .format(price) + " kr";
    }

    public static String formatCountString(int count) {
        return NumberFormat.getNumberInstance(new Locale("sv", "SE")).format(count);
    }

    public static String formatNumberString(int count) {
        // The cast relies on the Swedish number instance being a DecimalFormat; grouping by three
        // gives 1234567 as 1 234 567.
        DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(new Locale("sv", "SE"));
        format.setGroupingSize(3);
        return format.format((long) count);
    }

    public static CharSequence formatTimeRemainingString(long timeRemaining, Date endDate) {
        return formatTimeRemainingString(timeRemaining, false, endDate);
    }

    /**
     * True if seconds would show now or at 4 seconds either side, so a caller can pick a fast
     * refresh ahead of time; for example 1h 59m 58s alone shows hours and minutes, but 4 s later
     * it is 2h 0m 2s, where seconds appear.
     */
    public static boolean willDisplaySeconds(long timeRemaining) {
        return willDisplaySecondsCheck(timeRemaining) ||
                willDisplaySecondsCheck(timeRemaining + 4_000) ||
                willDisplaySecondsCheck(timeRemaining - 4_000);
    }

    /**
     * Repeats the unit split and two-unit cap of the long countdown: seconds count only when fewer
     * than two larger units are nonzero. A non-positive span counts as true and the never-ending
     * value as false.
     */
    private static boolean willDisplaySecondsCheck(long timeRemaining) {
        if (timeRemaining == Long.MAX_VALUE) {
            return false;
        }

        if (timeRemaining <= 0) {
            return true;
        }

        long remaining = timeRemaining;
        int signs = 0;

        long days = (remaining / Day);
        remaining -= (days * Day);

        long hours = (remaining / Hour);
        remaining -= (hours * Hour);

        long minutes = (remaining / Minute);
        remaining -= (minutes * Minute);

        long seconds = (remaining / Second);

        if (days > 0) {
            signs++;
        }
        if (hours > 0) {
            signs++;
        }
        if (signs < 2 && minutes > 0) {
            signs++;
        }
        return signs < 2 && seconds > 0;
    }

    public static CharSequence formatWithinWeek(Date date) {
        return WITHIN_WEEK_FORMAT.getString(date);
    }

    /**
     * In short form with a day or more left, only the end date is shown: weekday and time under 7
     * days, otherwise day and month. Otherwise up to two nonzero units are written in order, e.g.
     * 3,725,000 ms is 1 h 2 min 5 s and prints hours and minutes. Long form always prints the
     * units and appends the end date.
     */
    public static CharSequence formatTimeRemainingString(long timeRemaining, boolean longFormat, Date endDate) {
        StringBuilder builder = new StringBuilder();

        if (timeRemaining == Long.MAX_VALUE) {
            return "Never";
        }

        if (timeRemaining <= 0) {
            return CoreManager.getString(R.string.listing_closed);
        }

        long remaining = timeRemaining;
        int signs = 0;

        // Each unit is taken off before the next is computed, so later values are remainders
        // within the larger unit.
        long days = (remaining / Day);
        remaining -= (days * Day);

        long hours = (remaining / Hour);
        remaining -= (hours * Hour);

        long minutes = (remaining / Minute);
        remaining -= (minutes * Minute);

        // What is left here is under one minute, so the float division is precise enough, and
        // flooring gives whole seconds: 5,999 ms gives 5.
        long seconds = Math.round(Math.floor(remaining / (float) Second));

        String fullEndTime = null;
        // In long form the date is only prepared here and added after the units; in short form
        // with days it is the whole text.
        if (longFormat) {
            fullEndTime = DATETIME_FORMAT.format(endDate);
        } else if (days > 0) {
            fullEndTime = days < 7 ? WITHIN_WEEK_FORMAT.format(endDate) : LONG_FORMAT.format(endDate);
            builder.append(fullEndTime);
        }

        if (longFormat || days == 0) {
            // Days and hours are not limited by the count because they are the first two units;
            // minutes and seconds are added only while fewer than two units are written.
            if (days > 0) {
                String daysPostfix = CoreManager.getString(days > 1
                        ? R.string.time_days_postfix_plural
                        : R.string.time_days_postfix_singular);
                builder.append(days).append(" ").append(daysPostfix);
                signs++;
            }

            if (hours > 0) {
                if (signs > 0) {
                    builder.append(" ");
                }
                String hoursPostfix = CoreManager.getString(hours > 1
                        ? R.string.time_hours_postfix_plural
                        : R.string.time_hours_postfix_singular);
                builder.append(hours).append(" ").append(hoursPostfix);
                signs++;
            }

            if (signs < 2 && minutes > 0) {
                if (signs > 0) {
                    builder.append(" ");
                }
                String minutesPostfix = CoreManager.getString(minutes > 1
                        ? R.string.time_mins_postfix_plural
                        : R.string.time_mins_postfix_singular);
                builder.append(minutes).append(" ").append(minutesPostfix);
                signs++;
            }

            if (signs < 2 && seconds > 0) {
                if (signs > 0) {
                    builder.append(" ");
                }
                String secondsPostfix = CoreManager.getString(seconds > 1
                        ? R.string.time_secs_postfix_plural
                        : R.string.time_secs_postfix_singular);
                builder.append(seconds).append(" ").append(secondsPostfix);
                signs++;
            }

            // Zero units are possible only when under one second remains, because every larger
            // unit was zero.
            if (signs == 0) {
                return CoreManager.getString(R.string.vip_end_date_ending);
            }

            if (longFormat) {
                builder.append(" - ").append(fullEndTime);
            }
        }

        return builder;
    }

    /**
     * Each step uses the whole span truncated to that unit. 29 days reports days, while 30 days
     * gives 30/28 = 1 month. From 12 such months, 336 days, the absolute date and time is shown. A
     * span under one second gives the now text, and a date in the future gives a negative count,
     * which falls into the one-second text.
     */
    public static CharSequence formatTimeAgo(Date timeAgo) {
        if (timeAgo == null) {
            return "err";
        }
        // The server-synced time keeps the result in step with server timestamps even if the
        // device clock is off.
        long millis = ServiceManager.getInstance().getSyncedTime() - timeAgo.getTime();

        int seconds = (int) (millis / 1_000);

        if (seconds == 0) {
            return CoreManager.getString(R.string.bidding_now);
        }

        if (seconds < 60) {
            if (seconds < 2) {
                return CoreManager.getString(R.string.bidding_second_ago);
            }
            return CoreManager.formatString(R.string.bidding_seconds_ago, seconds);
        }

        int minutes = (int) (millis / 60_000);

        if (minutes < 60) {
            if (minutes < 2) {
                return CoreManager.getString(R.string.bidding_minute_ago);
            }
            return CoreManager.formatString(R.string.bidding_minutes_ago, minutes);
        }

        int hours = (int) (millis / 3_600_000);

        if (hours < 24) {
            if (hours < 2) {
                return CoreManager.getString(R.string.bidding_hour_ago);
            }
            return CoreManager.formatString(R.string.bidding_hours_ago, hours);
        }


        int days = (int) (millis / 86_400_000);

        if (days < 30) {
            if (days < 2) {
                return CoreManager.getString(R.string.bidding_day);
            }
            return CoreManager.formatString(R.string.bidding_days_ago, days);
        }

        // 2,419,200,000 ms is 28 days, matching the Month constant.
        int months = (int) (millis / 2_419_200_000L);

        if (months < 12) {
            if (months < 2) {
                return CoreManager.getString(R.string.bidding_month_ago);
            }
            return CoreManager.formatString(R.string.bidding_months_ago, months);
        }

        return AGES_AGO_FORMAT.getString(timeAgo);
    }

    /**
     * 12 hours is 43,200,000 ms; shorter countdowns are coloured.
     */
    private static final long RED_HIGHLIGHT_THRESHOLD = TimeUnit.HOURS.toMillis(12);

    /**
     * Each unit is a total over the whole span, not a remainder, and only the largest nonzero one
     * is shown with its next unit. For example, 5,400,000 ms gives 1 hour and 90 - 60 = 30
     * minutes, and 150,000 ms gives 2 minutes and 30 seconds. With days left, only the end date is
     * shown.
     */
    public static CharSequence formatTimeRemainingShortString(long timeRemaining, Date endDate, ForegroundColorSpan highColor) {
        StringBuilder builder = new StringBuilder();

        if (timeRemaining == Long.MAX_VALUE) {
            return "Never";
        }

        if (timeRemaining <= 0) {
            return CoreManager.getString(R.string.listing_closed);
        }

        long totalMins = (timeRemaining / Minute);
        long totalHours = (timeRemaining / Hour);
        long totalDays = (timeRemaining / Day);
        long totalSeconds = (timeRemaining / Second);

        // These int copies are only tested against zero; the long totals go into the templates.
        int minutes = (int) (totalMins);
        int hours = (int) (totalHours);
        int days = (int) (totalDays);

        if (days > 0) {
            if (days > 6) {
                builder.append(LONG_FORMAT.format(endDate));
            } else {
                builder.append(WITHIN_WEEK_FORMAT.format(endDate));
            }
        } else if (hours > 0) {
            builder.append(CoreManager.formatString(R.string.time_short_hours_left, totalHours, totalMins - (totalHours * 60)));
        } else if (minutes > 0) {
            builder.append(CoreManager.formatString(R.string.time_short_mins_left, totalMins, totalSeconds - (totalMins * 60)));
        } else {
            builder.append(CoreManager.formatString(R.string.time_short_secs_left, totalSeconds));
        }

        SpannableString spannableString = new SpannableString(builder);
        if (timeRemaining < RED_HIGHLIGHT_THRESHOLD) {
            // The span covers the whole text, from 0 to its full length.
            spannableString.setSpan(highColor, 0, builder.length(), 0);
        }
        return spannableString;
    }


    /**
     * With 90,061,000 ms, the days template gets 1 day, 25 - 24 = 1 hour, 1501 - 1500 = 1 minute
     * and 1 second; smaller spans use templates with fewer fields. The returned SpannableString
     * carries no spans.
     */
    public static CharSequence formatTimeElapsedString(long timeElapsed) {
        StringBuilder builder = new StringBuilder();

        if (timeElapsed  == Long.MAX_VALUE) {
            return "Never";
        }

        if (timeElapsed <= 0) {
            return CoreManager.getString(R.string.listing_closed);
        }

        long totalDays = timeElapsed / Day;
        long totalHours = timeElapsed / Hour;
        long totalMins = timeElapsed / Minute;
        // Division runs before the modulo, so this is seconds within the current minute, 0 to 59.
        int totalSeconds = (int) (timeElapsed / Second % 60);

        int days = (int) totalDays;
        int hours = (int) totalHours;
        int minutes = (int) totalMins;

        if (days > 0) {
            builder.append(CoreManager.formatString(R.string.time_shortened_days_left,
                        totalDays, totalHours - (totalDays * 24), totalMins - (totalHours * 60), totalSeconds));
        } else if (hours > 0) {
            builder.append(CoreManager.formatString(R.string.time_shortened_hours_left, totalHours, totalMins - (totalHours * 60), totalSeconds));
        } else if (minutes > 0) {
            builder.append(CoreManager.formatString(R.string.time_shortened_mins_left, totalMins, totalSeconds));
        } else {
            builder.append(CoreManager.formatString(R.string.time_shortened_secs_left, totalSeconds));
        }

        SpannableString spannableString = new SpannableString(builder);
        return spannableString;
    }

    /**
     * Shared by every call to getDaysAgo(Date), which overwrites its time each time, in the
     * default time zone.
     */
    private static final Calendar CALENDAR = GregorianCalendar.getInstance();

    /**
     * Parses the date as local midnight and returns whole 24-hour blocks since then, truncated, so
     * at 18:00 on that same day it gives 0. Text that does not parse gives 0.
     */
    public static int getDaysAgo(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date listedDate = format.parse(date);
            if (listedDate == null) {
                return 0;
            }
            return (int) TimeUnit.MILLISECONDS.toDays(new Date().getTime() - listedDate.getTime());
        } catch (ParseException exception) {
            return 0;
        }
    }

    /** Days before the given year, with Gregorian leap days included. */
    private static int daysBeforeYear(int year) {
        int y = year - 1;
        // Only differences between calls are used; for example, year 5 minus year 4 gives 1826 -
        // 1460 = 366, because year 4 is a leap year.
        return year * 365 + y / 4 - y / 100 + y / 400;
    }

    /**
     * Counts calendar days, not 24-hour blocks, including leap days, so now on Jan 1 and a date
     * on Dec 31 of any year gives 1.
     */
    public static int getDaysAgo(Date date) {
        CALENDAR.setTime(new Date());
        int startDay = CALENDAR.get(Calendar.DAY_OF_YEAR);
        int startYear = CALENDAR.get(Calendar.YEAR);

        CALENDAR.setTime(date);
        int endDay = CALENDAR.get(Calendar.DAY_OF_YEAR);
        int endYear = CALENDAR.get(Calendar.YEAR);

        // With now on day 1 of year 5 and the date on day 366 of year 4: 1 + 1826 - 1460 - 366 =
        // 1. A future date gives a negative count.
        return startDay + daysBeforeYear(startYear) - daysBeforeYear(endYear) - endDay;
    }

    /**
     * Same day gives the time, wrapped in the today template only when includeTime is set. The
     * previous calendar day gives the yesterday template with the time. Any other count, including
     * negative ones for future dates, gives day, month and time.
     */
    public static CharSequence formatForMessaging(Date date, boolean includeTime) {
        int daysAgo = getDaysAgo(date);
        switch (daysAgo) {
            case 0:
                if (includeTime) {
                    return CoreManager.formatString(R.string.time_today_format, TIME_FORMAT.format(date));
                } else {
                    return TIME_FORMAT.format(date);
                }
            case 1:
                return CoreManager.formatString(R.string.time_yesterday_format, TIME_FORMAT.format(date));

            default:
                return DATETIME_FORMAT.format(date);
        }
    }


    /**
     * Each getter returns an empty string for null instead of formatting it.
     */
    public static String getLiveEventDate(Date date) {
        if (date == null) {
            return "";
        }
        return LIVE_EVENT_FORMAT.format(date);
    }

    public static String getCombinedShippingDate(Date date) {
        if (date == null) {
            return "";
        }
        return LONG_FORMAT.format(date);
    }

    public static String getTime(Date date) {
        if (date == null) {
            return "";
        }
        return TIME_FORMAT.format(date);
    }
}
