/*
 * Builds display text for dates, elapsed and remaining times, and plain or currency amounts. Time
 * words come from DeveloperSettings.daysFromNow and getFormattedString keyed by ResourceIds2, and
 * amounts go through CurrencyFormatter. formatRelative, formatTimeRemaining and
 * formatDurationShort all end in formatDurationFull, shortTimeAgo reworks timeAgo's text, and
 * formatTimeOrDate decides through daysAgo and yearsAgo. Those two share one Calendar and set its
 * time before every read, so earlier calls don't affect a result.
 */
package app.core

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.core.AttributeValues.SiteConstants.swedishLocale
import app.datecache.DateFormatCache
import app.resources2.ResourceIds2
import push.Clock
import push.DeveloperSettings
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

object TimeFormatter {

    /**
     * These patterns and timeFormat are fixed to swedishLocale. monthYearFormat and monthFormat
     * read LocaleHelper.currentLocale once, at first use of the object, while the formatDate
     * wrappers read it on every call.
     */
    private val shortDateTimePattern = DateFormatCache.getInstance("d MMM yy, HH:mm", swedishLocale)
    private val shortDateTimeNoYearFormat = DateFormatCache.getInstance("d MMM HH:mm", swedishLocale)

    private val dateFormat = DateFormatCache.getInstance("d MMM yyyy", swedishLocale)

    private val monthYearFormat = DateFormatCache.getInstance("MMMM yyyy", LocaleHelper.currentLocale)
    private val monthFormat = DateFormatCache.getInstance("MMMM", LocaleHelper.currentLocale)
    private val timeFormat = DateFormatCache.getInstance("HH:mm", swedishLocale)

    /**
     * 43,200,000 ms; formatDurationSpan applies its span only below this.
     */
    private val HALF_DAY_MILLIS = TimeUnit.HOURS.toMillis(12)

    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Gives at most two fraction digits and none for whole values, e.g. 2.5 gives "2.5" and 3.0
     * gives "3"; the separator follows the default locale.
     */
    private val decimalFormat = DecimalFormat("0.##")

    /**
     * timeDiff is the date minus server time, so a future date is positive. forceZero wins even
     * over a null date, which gives "err". Modes 0, 1 and 2 give formatDurationFull's text without
     * a date, and any other mode gives an empty string.
     */
    fun formatRelative(date: Date?, mode: Int, skipDays: Boolean = false, forceZero: Boolean = false, detailed: Boolean = true, serverTimeProvider: Clock): String {
        val text = when {
            forceZero -> DeveloperSettings.daysFromNow(ResourceIds2.durationZero)
            date == null -> "err"
            mode == 1 || mode == 0 || mode == 2 -> {
                val duration = formatDurationFull(
                    timeDiff = date.time - serverTimeProvider.currentMillis(),
                    withDate = false,
                    skipDays = skipDays,
                    date = date,
                    detailed = detailed
                )
                duration.toString()
            }
            else -> ""
        }
        return text
    }

    fun formatMonthName(date: Date?) = if (date != null) monthFormat.format(date) else ""

    fun formatMonthYear(date: Date?) = if (date != null) monthYearFormat.format(date) else ""

    /**
     * Compares calendar years only, so 31 Dec of last year yields 1 on 1 Jan; a null date gives 0
     * and a future year gives a negative value.
     */
    fun yearsAgo(date: Date?): Int {
        val yearsAgo = if (date != null) {
            calendar.time = Date()
            val thisYear = calendar[Calendar.YEAR]
            calendar.time = date
            thisYear - calendar[Calendar.YEAR]
        } else {
            0
        }
        return yearsAgo
    }

    /**
     * Null or any parse exception falls back to the current time instead of failing.
     */
    fun parseDate(text: String?): Date {
        if (text == null) {
            return Date() // current date and time
        }
        return (try {
            timeFormat.parse(text)
        } catch (e: Exception) {
            Date()
        })!!
    }

    /**
     * Also tries 4 s either side. Exactly 3,600,000 ms shows only one hour and fails
     * isShortDuration, but 3,596,000 ms is 59 min 56 s and passes, so an exact hour counts as
     * nowish.
     */
    fun isNowish(timeDiff: Long) = isShortDuration(timeDiff) || isShortDuration(timeDiff + 4000L) || isShortDuration(timeDiff - 4000L)

    // True when a display limited to two units would still show the seconds.
    private fun isShortDuration(timeDiff: Long): Boolean {
        // Long.MAX_VALUE is the marker formatDurationFull shows as durationUnlimited, so it is
        // never short; zero or less counts as short.
        if (timeDiff == Long.MAX_VALUE) {
            return false
        }
        if (timeDiff <= 0) {
            return true
        }
        // Mirrors formatDurationFull's split, with weeks holding whole days. 65,000 ms is 1 min 5
        // s and returns true, while 3,725,000 ms is 1 h 2 min 5 s and fills both units before
        // seconds.
        val weeks = timeDiff / 86400000
        val hours = (timeDiff - weeks * 86400000) / 3600000
        val minutes = (timeDiff - (weeks * 86400000 + hours * 3600000)) / 60000
        val seconds = (timeDiff - (weeks * 86400000 + hours * 3600000 + minutes * 60000)) / 1000
        var count = 0
        if (weeks > 0) {
            count++
        }
        if (hours > 0) {
            count++
        }
        if (count < 2 && minutes > 0) {
            count++
        }
        return count < 2 && seconds > 0
    }

    /** An amount with the currency, as formatCount. */
    fun format(amount: Int): String = formatCount(amount)

    /** A buyer-protection price in the display currency, formatted like the listing's bid prices. */
    fun formatBrameLin(amount: Int): String = CurrencyFormatter.formatCurrent(amount)

    /**
     * formatCount and formatCountAlt differ only in the second flag passed to
     * CurrencyFormatter.formatCurrent.
     */
    fun formatCount(count: Int, compact: Boolean = false): String {
        return CurrencyFormatter.formatCurrent(count, true, compact)
    }

    fun formatCountAlt(count: Int, compactThousands: Boolean): String {
        return CurrencyFormatter.formatCurrent(count, false, compactThousands)
    }

    /**
     * A negative count gives just "-"; otherwise the number is grouped by swedishLocale and
     * followed by currencySymbol(false).
     */
    fun formatNumberWithUnit(count: Int): String {
        val text = if (count < 0) {
            "-"
        } else {
            NumberFormat.getNumberInstance(swedishLocale).format(count) + " " + CurrencyFormatter.currencySymbol(false)
        }

        return text
    }

    fun formatDecimal(value: Double): String {
        return decimalFormat.format(value)
    }

    fun formatNumber(count: Int): String {
        val formatted = NumberFormat.getNumberInstance(swedishLocale).format(count) ?: ""
        return formatted
    }

    /**
     * Creates a new SimpleDateFormat on each call, so each of the four wrappers below picks up the
     * locale passed that time.
     */
    private fun formatDate(date: Date?, pattern: String, locale: Locale): String {
        val formatted = SimpleDateFormat(pattern, locale)
        return if (date != null) formatted.format(date) else ""
    }

    fun formatDateTime(date: Date?, pattern: String = "d MMM HH:mm", locale: Locale = LocaleHelper.currentLocale): String {
        return formatDate(date, pattern, locale)
    }

    fun formatWeekdayDateTime(date: Date?, pattern: String = "E d MMM HH:mm", locale: Locale = LocaleHelper.currentLocale): String {
        return formatDate(date, pattern, locale)
    }

    fun formatDayMonth(date: Date?, pattern: String = "dd MMM", locale: Locale = LocaleHelper.currentLocale): String {
        return formatDate(date, pattern, locale)
    }

    fun formatWeekdayTime(date: Date?, pattern: String = "EEE HH:mm", locale: Locale = LocaleHelper.currentLocale): String {
        return formatDate(date, pattern, locale)
    }

    /**
     * Picks by calendar-day distance. Today gives the time, with todayAtTime wording if showPrefix
     * is set, and yesterday uses yesterdayAtTime. Older dates use "d MMM HH:mm" within the current
     * year and "d MMM yyyy" before it. A future date makes daysAgo negative and reaches the year
     * check.
     */
    fun formatTimeOrDate(date: Date?, showPrefix: Boolean): String {
        if (date == null) return ""
        return when (daysAgo(date)) {
            0 -> if (showPrefix) {
                DeveloperSettings.getFormattedString(ResourceIds2.todayAtTime, timeFormat.format(date))
            } else {
                timeFormat.format(date)
            }
            1 -> DeveloperSettings.getFormattedString(ResourceIds2.yesterdayAtTime, timeFormat.format(date))
            else -> when {
                yearsAgo(date) == 0 -> shortDateTimeNoYearFormat.format(date)
                else -> dateFormat.format(date)
            }
        }
    }

    fun formatGrouped(count: Int): String {
        val format = NumberFormat.getInstance(swedishLocale) as DecimalFormat
        format.groupingSize = 3
        val groupedSizeString = format.format(count.toLong())
        return groupedSizeString
    }

    /**
     * Elapsed time is server time minus the date, truncated at each step. The steps are seconds,
     * minutes below 60, hours below 24, days below 30, then 28-day months (2,419,200,000 ms) below
     * 12; from 336 days the date is shown. E.g. 40 days divides to 1 month. A future date gives
     * negative seconds and lands in the one-second branch.
     */
    fun timeAgo(date: Date?, serverTimeProvider: Clock): CharSequence {
        if (date == null) {
            return "err"
        }
        val diff = serverTimeProvider.currentMillis() - date.time
        val seconds = (diff / 1000).toInt()
        return when {
            seconds == 0 -> {
                DeveloperSettings.daysFromNow(ResourceIds2.timeAgoNow)
            }
            seconds < 60 -> {
                if (seconds < 2) {
                    DeveloperSettings.daysFromNow(ResourceIds2.timeAgoOneSecond)
                } else {
                    DeveloperSettings.getFormattedString(ResourceIds2.timeAgoSeconds, seconds)
                }
            }
            else -> {
                val minutes = (diff / 60000).toInt()
                when {
                    minutes < 60 -> {
                        if (minutes < 2) {
                            DeveloperSettings.daysFromNow(ResourceIds2.timeAgoOneMinute)
                        } else {
                            DeveloperSettings.getFormattedString(ResourceIds2.timeAgoMinutes, minutes)
                        }
                    }
                    else -> {
                        val hours = (diff / 3600000).toInt()
                        when {
                            hours < 24 -> {
                                if (hours < 2) {
                                    DeveloperSettings.daysFromNow(ResourceIds2.timeAgoOneHour)
                                } else {
                                    DeveloperSettings.getFormattedString(ResourceIds2.timeAgoHours, hours)
                                }
                            }
                            else -> {
                                val days = (diff / 86400000).toInt()
                                when {
                                    days < 30 -> {
                                        if (days < 2) {
                                            DeveloperSettings.daysFromNow(ResourceIds2.timeAgoOneDay)
                                        } else {
                                            DeveloperSettings.getFormattedString(ResourceIds2.timeAgoDays, days)
                                        }
                                    }
                                    else -> {
                                        val months = (diff / 2419200000L).toInt()
                                        when {
                                            months < 12 -> {
                                                val result = if (months < 2) {
                                                    DeveloperSettings.daysFromNow(ResourceIds2.timeAgoOneMonth)
                                                } else {
                                                    DeveloperSettings.getFormattedString(ResourceIds2.timeAgoMonths, months)
                                                }
                                                result
                                            }
                                            else -> {
                                                shortDateTimePattern.formatOrEmpty(date)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the number and the next word when the text has exactly three words including an
     * integer, e.g. "5 minutes ago" becomes "5 minutes". Any other shape is returned unchanged.
     */
    fun shortTimeAgo(date: Date?, serverTimeProvider: Clock): CharSequence {
        val text = timeAgo(date, serverTimeProvider)
        val split = text.split(" ")
        val digitIndex = split.indexOfFirst { it.toIntOrNull() != null }
        if (digitIndex == -1 || split.size != 3) {
            return text
        }
        return split.subList(digitIndex, digitIndex + 2).joinToString(" ")
    }

    /**
     * Here weeks (days), hours, minutes and seconds are running totals, so lower units are reduced
     * by subtraction: 5,400,000 ms gives hours 1 and minutes 90, shown as 1 and 30. A day or more
     * shows the date instead: weekday and time up to 6 days, day and month from 7.
     */
    fun formatDurationSpan(timeDiff: Long, date: Date?, locale: Locale = LocaleHelper.currentLocale, span: ForegroundColorSpan? = null): CharSequence {
        if (date == null) {
            return ""
        }
        if (timeDiff == Long.MAX_VALUE) {
            return DeveloperSettings.daysFromNow(ResourceIds2.durationUnlimited)
        }
        if (timeDiff <= 0) {
            return DeveloperSettings.daysFromNow(ResourceIds2.durationEnded)
        }
        val weeks = timeDiff / 86400000
        val hours = timeDiff / 3600000
        val minutes = timeDiff / 60000
        val seconds = timeDiff / 1000
        val result = StringBuilder()
        if (weeks.toInt() > 0) {
            if (weeks.toInt() > 6) {
                result.append(formatDayMonth(date, locale = locale))
            } else {
                result.append(formatWeekdayTime(date, locale = locale))
            }
        } else if (hours.toInt() > 0) {
            val result1 = DeveloperSettings.getFormattedString(ResourceIds2.durationHoursMinutes, hours, minutes - hours * 60)
            result.append(result1)
        } else {
            if (minutes.toInt() > 0) {
                val durationString = DeveloperSettings
                        .getFormattedString(
                                ResourceIds2.durationMinutesSeconds,
                                minutes,
                                seconds - minutes * 60)
                result.append(durationString)
            } else {
                result.append(
                        DeveloperSettings
                                .getFormattedString(
                                        ResourceIds2.durationSeconds,
                                        seconds))
            }
        }
        val spannableBuilder = SpannableString(result)
        // The span covers the whole text, and only for times under 12 hours.
        if (timeDiff < HALF_DAY_MILLIS) {
            spannableBuilder.setSpan(span, 0, result.length, 0)
        }
        return spannableBuilder
    }

    /**
     * Both overloads forward: this one to formatDurationFull, the next to formatDurationSpan with
     * textColor as its span.
     */
    fun formatTimeRemaining(remaining: Long, withDate: Boolean, skipDays: Boolean, endDate: Date) = formatDurationFull(remaining, withDate, skipDays, endDate)

    fun formatTimeRemaining(remaining: Long, endDate: Date, textColor: ForegroundColorSpan?) = formatDurationSpan(remaining, endDate, span = textColor)

    fun formatDurationShort(timeDiff: Long, date: Date?, locale: Locale = LocaleHelper.currentLocale): CharSequence {
        return formatDurationFull(timeDiff, false, false, date, locale)
    }

    fun formatDurationFull(timeDiff: Long, withDate: Boolean, skipDays: Boolean, date: Date?, locale: Locale = LocaleHelper.currentLocale, detailed: Boolean = true): CharSequence {
        if (date == null) {
            return ""
        }
        val res = StringBuilder()
        if (timeDiff == Long.MAX_VALUE) {
            return DeveloperSettings.daysFromNow(ResourceIds2.durationUnlimited)
        }
        if (timeDiff <= 0) {
            return DeveloperSettings.daysFromNow(ResourceIds2.durationEnded)
        }
        val weeks = timeDiff / 86400000
        val hours = (timeDiff - weeks * 86400000) / 3600000
        val minutes = (timeDiff - (weeks * 86400000 + hours * 3600000)) / 60000
        // Floors the leftover milliseconds over 1000, so 4,999 ms counts as 4 seconds.
        val seconds = Math.floor(((timeDiff - (weeks * 86400000 + hours * 3600000 + minutes * 60000)) / 1000.0f).toDouble()).roundToLong()
        var dateString: String? = null

        // withDate shows the units, then " - " and "d MMM HH:mm". Without it, and unless skipDays
        // is set, a day or more shows only the date (weekday and time under 7 days, day and month
        // from 7). Every other case shows units alone.
        if (withDate) {
            dateString = formatDateTime(date, locale = locale)
        } else if (!skipDays && weeks > 0) {
            dateString = if (weeks < 7) {
                formatWeekdayTime(date, locale = locale)
            } else {
                formatDayMonth(date, locale = locale)
            }
            res.append(dateString)
        }
        // At most two units appear, largest first. Days and hours are added whenever nonzero;
        // minutes and seconds only when detailed and fewer than two are shown. E.g. 93,784,000 ms
        // with skipDays is 1 day 2 h 3 min 4 s and prints only day and hours.
        if (withDate || skipDays || weeks == 0L) {
            var items = 0
            if (weeks > 0) {
                val weeksString = DeveloperSettings.daysFromNow(if (weeks > 1) ResourceIds2.unitDays else ResourceIds2.unitDay)
                res.append(weeks).append(" ").append(weeksString)
                items++
            }
            if (hours > 0) {
                if (items > 0) res.append(" ")
                val hoursString = DeveloperSettings.daysFromNow(if (hours > 1) ResourceIds2.unitHours else ResourceIds2.unitHour)
                res.append(hours).append(" ").append(hoursString)
                items++
            }
            if (detailed) {
                if (items < 2 && minutes > 0) {
                    if (items > 0) res.append(" ")
                    val minutesString = DeveloperSettings.daysFromNow(if (minutes > 1) ResourceIds2.unitMinutes else ResourceIds2.unitMinute)
                    res.append(minutes).append(" ").append(minutesString)
                    items++
                }
                if (items < 2 && seconds > 0) {
                    if (items > 0) res.append(" ")
                    val secondsString = DeveloperSettings.daysFromNow(if (seconds > 1) ResourceIds2.unitSeconds else ResourceIds2.unitSecond)
                    res.append(seconds).append(" ").append(secondsString)
                    items++
                }
            }
            // No unit at all, e.g. under an hour with detailed false, gives durationZero even with
            // withDate, so the date is dropped.
            if (items == 0) {
                return DeveloperSettings.daysFromNow(ResourceIds2.durationZero)
            } else if (withDate) {
                res.append(" - ").append(dateString)
            }
        }
        return res
    }

    // Days before the given year, with Gregorian leap days included.
    private fun daysBeforeYear(year: Int): Int {
        val y = year - 1
        // daysAgo only uses differences between two calls, where the year*365 part cancels. 2025
        // minus 2024 gives 365 + (506 − 505) = 366, the length of leap year 2024.
        return year * 365 + y / 4 - y / 100 + y / 400
    }

    // Counts calendar days, including leap days.
    fun daysAgo(date: Date?): Int {
        val currentYear: Int
        val daysUptoFromYear: Int
        val daysUptoToYear: Int

        if (date == null) {
            return 0
        }
        calendar.time = Date()
        // Days before the year plus day of year, so the last day of any year Y to the first day
        // of Y+1 gives 1. A future date gives a negative
        // value.
        val daysUptoNow = calendar[Calendar.DAY_OF_YEAR] + daysBeforeYear(calendar[Calendar.YEAR])
        // Time of day is ignored, and both dates are read in the calendar's default time zone.
        // E.g. now 3 Mar 2025 (day 62) against 28 Feb 2025 (day 59) gives 3.
        calendar.time = date
        daysUptoFromYear = calendar[Calendar.DAY_OF_YEAR]
        daysUptoToYear = daysBeforeYear(calendar[Calendar.YEAR])
        currentYear = daysUptoNow - (daysUptoFromYear + daysUptoToYear)
        return currentYear
    }

    /** Day and short month, as [formatDayMonth]. */
    fun formatShortDate(date: Date?): String = formatDayMonth(date)
}
