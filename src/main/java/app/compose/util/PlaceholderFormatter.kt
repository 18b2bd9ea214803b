package app.compose.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

/**
 * Format a [String] with a list of pair of placeholder and [SpanStyle] pairs.
 * These will be used to apply to links in to text.
 */
fun formatPlaceholders(
    placeHolderList: List<Pair<String, SpanStyle>>,
    originalText: String,
): AnnotatedString {
    val updatedText = buildAnnotatedString {
        append(originalText)
    }
    // Each step rebuilds the text, and appending the previous AnnotatedString keeps the styles
    // added in earlier steps.
    return placeHolderList.fold(updatedText) { acc, (link, style) ->
        buildAnnotatedString {
            // Only the first occurrence of each placeholder is styled and annotated.
            val startIndex = acc.indexOf(link)
            val endIndex = startIndex + link.length
            append(acc)
            if (startIndex < 0) return@buildAnnotatedString
            addStyle(
                style = style,
                start = startIndex,
                end = endIndex,
            )
            // The placeholder text is both tag and annotation, so click handling can look it up by
            // that text.
            addStringAnnotation(
                tag = link,
                annotation = link,
                start = startIndex,
                end = endIndex,
            )
        }
    }
}
