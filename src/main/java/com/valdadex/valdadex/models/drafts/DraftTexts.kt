package com.valdadex.valdadex.models.drafts

import app.resources2.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The words of a draft's duration text. */
internal object Strings {
    val days: String get() = push.Strings.getString(R.string.days)
    val today: String get() = push.Strings.getString(R.string.today)
    val tomorrow: String get() = push.Strings.getString(R.string.tomorrow)
    val at: String get() = push.Strings.getString(R.string.at)
}

/** Times of day as a draft holds them ("H:mm"). */
internal object TimeUtils {
    /** The time of day as a date on the epoch day; an unreadable text gives the epoch itself. */
    fun parseTime(time: String?): Date =
        runCatching { SimpleDateFormat("H:mm", Locale.ROOT).parse(time.orEmpty()) }.getOrNull() ?: Date(0)
}
