/*
 * String and text helpers for amount input, price text, English long-form dates, markup line
 * breaks and underlined clickable spans. parseAmount runs the whitespace, separator and
 * trailing-dot helpers before handing the float to CurrencyFormatter. formatPrice chooses between
 * formatDecimalAmount and keepDigitsWithDecimals by the exchange's isSupported flag, and both
 * paths keep at most decimalPlaces digits before any dot.
 */
package app.extensions

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import app.core.CurrencyFormatter
import app.data.CurrencyExchange
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

fun StringBuilder.appendField(key: String, value: Any?): StringBuilder {
    return append("$key: $value\n")
}

fun String.capitalizeFirst(): String {
    return if (isNotEmpty()) {
        // Locale.ROOT keeps the result independent of the device locale, so "abc" becomes "Abc".
        this.substring(0, 1).uppercase(Locale.ROOT) + this.substring(1)
    } else this
}

// Parses a user-entered amount, falling back to zero and capped at 10 000 000.
fun String.parseAmount(): Int {
    var priceVal = 0f
    try {
        // Example: "1 234,5." loses its whitespace to become "1234,5.", the comma turns into a dot
        // to give "1234.5.", and the trailing dot is dropped before parsing 1234.5.
        priceVal = this
            .replace("-", "")
            .ifEmpty { "0" }
            .removePrefixWhitespace()
            .replace(",", ".")
            .trimTrailingChar('.')
            .toFloat()
    } catch (e: NumberFormatException) {
        // An all-whitespace input gets past ifEmpty and only becomes empty later, so toFloat
        // throws and the value stays at zero.
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    // The cap bounds the converted integer, not the number as entered.
    return CurrencyFormatter.convertToInt(priceVal).coerceAtMost(10000000)
}

fun String.formatPrice(
    currencyExchange: CurrencyExchange,
): String {
    when (currencyExchange.isSupported) {
        true -> {
            return formatDecimalAmount(this, currencyExchange)
        }

        false -> {
            return keepDigitsWithDecimals(this, currencyExchange)
        }
    }
}

private val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)

fun LocalDate.formatDate(): String {
    return try { format(dateFormatter.withLocale(Locale.ENGLISH)) } catch (e: Exception) { "" }
}

fun String.parseDate(): LocalDate? {
    return try { LocalDate.parse(this, dateFormatter.withLocale(Locale.ENGLISH)) } catch (e: Exception) { null }
}

fun String.normalizeDate(): String {
    // Turns long-form English text into ISO yyyy-MM-dd, or an empty string when parsing fails.
    return parseDate()?.toString() ?: ""
}

// Keeps digits and the first decimal point, limiting the fraction to two digits.
private fun formatDecimalAmount(
    stringAmount: String,
    currencyExchange: CurrencyExchange,
): String {
    val filteredString = buildString {
        // A dot is kept only if it is the first dot and not the first character. So ".5" becomes
        // "5" and "1.2.3" becomes "1.23".
        stringAmount.forEachIndexed { index, c ->
            if (
                c.isDigit() ||
                (c == '.' && index != 0 && stringAmount.indexOf('.') == index)
            ) {
                append(c)
            } else if (c == '.' && index != 0) {
                val dotFrequency = stringAmount.count { it == '.' }
                if (dotFrequency <= 1) append(c)
            }
        }
    }

    var result = when (filteredString.count { it == '.' }) {
        1 -> {
            // With decimalPlaces at 3, "12345.678" gives "123.67": the integer part is cut to
            // three digits and the fraction to two.
            val split = filteredString.split('.')
            val intPart = keepDigitsWithDecimals(
                stringAmount = split[0],
                currencyExchange = currencyExchange,
            )
            val decimalPlaces = split[1].take(2)
            val decimalsPart = decimalPlaces

            intPart + "." + decimalsPart
        }

        else -> keepDigitsWithDecimals(
            stringAmount = filteredString,
            currencyExchange = currencyExchange,
        )
    }

    return result
}

private fun keepDigitsWithDecimals(
    stringAmount: String,
    currencyExchange: CurrencyExchange,
): String {
    return buildString {
        // Every non-digit is dropped, then the first decimalPlaces digits are kept, and a count of
        // zero gives an empty string.
        stringAmount.forEach { if (it.isDigit()) append(it) }
    }.take(currencyExchange.decimalPlaces)
}

// Number of characters after the first digit of the trimmed string, or -1 without digits.
fun String.digitOffsetFromEnd(): Int {
    // For " a12 " the trimmed text is "a12" and its first digit is the second character, so the
    // result is 3 - 2 = 1.
    val trimmed = trim()
    var index = 0
    trimmed.forEach {
        index += 1
        if (it.isDigit()) return trimmed.length - index
    }

    return -1
}

fun String.isBlank(): Boolean = all { it.isWhitespace() }

fun String?.hasLength(): Boolean {
    return !(this@hasLength.isNullOrEmpty())
}

fun String?.hasText(): Boolean {
    return !(this@hasText.isNullOrBlank())
}

fun String.trimTrailingChar(char: Char) = when (this.lastOrNull()) {
    char -> dropLast(1)
    else -> this
}

fun String.removePrefixWhitespace(): String {
    // This removes every whitespace character anywhere in the string, not only leading ones.
    return replace(Regex("\\s"), "")
}

fun String.newlinesToBreaks(): String {
    return replace("\n", "<br>")
}

fun String.paragraphsToNewlines(): String {
    return this.replace("<p>", "").replace("</p>", "\n\n")
}

fun String.uppercaseFirstChar(): String {
    return if (isNotEmpty()) this[0].titlecase() + substring(1) else this
}

internal fun String.stripTrailingZeros(): String {
    return if (0 < length && indexOf(".") >= 0) {
        // It runs only when a dot exists, so "100" keeps its zeros, while "1.500" becomes "1.5"
        // and "2.00" becomes "2".
        replace(Regex("0*$"), "")
            .replace(Regex("\\.$"), "")
    } else {
        this
    }
}

fun AnnotatedString.Builder.appendClickableSpan(
    text: String,
    tag: String = "tag_for_span_with_text__$text",
    onClick: () -> Unit,
) {
    // The default tag embeds the text, so spans with identical text share a tag unless one is
    // passed in.
    val link = LinkAnnotation.Clickable(
        tag = tag,
        styles = TextLinkStyles(style = SpanStyle(textDecoration = TextDecoration.Underline)),
        linkInteractionListener = { onClick() },
    )

    withLink(link) {
        append(text)
    }
}
