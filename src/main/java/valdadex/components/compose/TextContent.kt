/*
 * Wraps either a plain String or an AnnotatedString in one sealed TextContent type, so callers can
 * branch exhaustively on the two cases.
 */
package valdadex.components.compose

import androidx.compose.ui.text.AnnotatedString

sealed interface TextContent {
    @JvmInline
    value class Text(val text: String) : TextContent
    @JvmInline
    value class AnnotatedText(val text: AnnotatedString) : TextContent
}
