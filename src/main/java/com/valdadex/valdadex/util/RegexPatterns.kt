package com.valdadex.valdadex.util

import android.util.Patterns
import java.util.regex.Pattern

/** Patterns for finding e-mail addresses and web links in text. */
object RegexPatterns {
    @JvmField
    val EMAIL_REGEX: Pattern = Patterns.EMAIL_ADDRESS

    @JvmField
    val URI_PATTERN: Pattern = Patterns.WEB_URL
}
