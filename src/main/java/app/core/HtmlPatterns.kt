package app.core

import android.util.Patterns
import java.util.regex.Pattern

/** The patterns that find e-mail addresses and web links in shown text (LinkClickableSpan opens them). */
object HtmlPatterns {
    val emailPattern: Pattern = Patterns.EMAIL_ADDRESS
    val urlPattern: Pattern = Patterns.WEB_URL
    val firstPattern: Pattern get() = emailPattern
    val secondPattern: Pattern get() = urlPattern
}
