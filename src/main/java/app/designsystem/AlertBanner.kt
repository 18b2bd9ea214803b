/*
 * Adapts app text to the design system's alert banner. The composable passes title, description
 * and action to ValdadexAlertBanner, and blanks the button text when no action is given. The
 * extension turns an Android Spanned into an AnnotatedString for that description.
 */
package app.designsystem

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import valdadex.components.compose.Severity
import valdadex.components.compose.ValdadexAlertBanner

/** An alert banner with a title, a rich description and an optional action button. */
@Composable
fun AlertBanner(
    modifier: Modifier = Modifier,
    severity: Severity,
    title: String = "",
    description: AnnotatedString? = null,
    buttonTitle: String = "",
    onAction: (() -> Unit)? = null,
) = ValdadexAlertBanner(
    modifier = modifier,
    alertType = severity,
    title = title,
    annotatedText = description,
    primaryButtonText = if (onAction != null) buttonTitle else "",
    onPrimaryClick = onAction,
)

/** The text of this Spanned with its bold, italic and underline spans kept. */
fun Spanned.fromSpanned(): AnnotatedString {
    // The builder starts from the plain text, so the offsets from getSpanStart and getSpanEnd map
    // one to one onto it.
    val builder = AnnotatedString.Builder(toString())
    // Asks for spans of every type and filters them below. Spans that are neither StyleSpan nor
    // UnderlineSpan, such as colour spans, are dropped.
    for (span in getSpans(0, length, Any::class.java)) {
        // A null style means the span is not mapped, and the elvis continue skips it. For example,
        // a StyleSpan with Typeface.NORMAL gives null.
        val style = when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                else -> null
            }
            is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
            else -> null
        } ?: continue
        // Each span keeps its own range. Where a bold range and an underline range overlap, both
        // styles apply to the shared characters.
        builder.addStyle(style, getSpanStart(span), getSpanEnd(span))
    }
    return builder.toAnnotatedString()
}
