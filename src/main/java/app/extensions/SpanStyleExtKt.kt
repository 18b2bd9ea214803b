/*
 * Adds one span to an AnnotatedString builder that sets a font family, built from a single font
 * resource, over a chosen character range.
 */
package app.extensions

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import app.resources2.IdRefs

/**
 * Applies the default text font to the [start]-[end] range.
 */
internal fun AnnotatedString.Builder.applyDefaultTextStyle(
    start: Int, end: Int,
) {
    // Start is inclusive and end exclusive, so start 2 and end 5 style characters 2, 3 and 4.
    addStyle(
        style = SpanStyle(
            fontFamily = FontFamily(
                Font(
                    resId = IdRefs.defaultTextFont,
                ),
            ),
        ),
        start = start, end = end,
    )
}
