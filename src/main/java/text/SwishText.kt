/*
 * Holds three fixed text styles for the sheets and small Compose text helpers. A MaterialTheme
 * extension returns those styles, styledText turns HTML markup into an AnnotatedString, and two
 * wrappers pass a caller-given style and modifier straight to Text.
 */
package text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.sp
import valdadex.components.compose.TextContent

/** The body text styles of the sheets. */
object SwishTypography {
    val bodyRegular = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)
    val bodyEmphasis = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
    val titleStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
}

val MaterialTheme.appTypography: SwishTypography
    /**
     * The getter returns the shared object and ignores the MaterialTheme receiver, so it reads no
     * composition state, which is why it can be ReadOnlyComposable.
     */
    @Composable @ReadOnlyComposable get() = SwishTypography

/** Text whose markup (bold, links) is kept as styling. */
fun styledText(text: String): AnnotatedString = AnnotatedString.fromHtml(text)

/**
 * Each branch passes its own case's text property to Text, with the same style and modifier in
 * both.
 */
@Composable
fun SwishBodyText(text: TextContent, style: TextStyle, modifier: Modifier = Modifier) = when (text) {
    is TextContent.Text -> Text(text.text, modifier, style = style)
    is TextContent.AnnotatedText -> Text(text.text, modifier, style = style)
}

@Composable
fun SwishRegularText(text: String, style: TextStyle, modifier: Modifier = Modifier) =
    Text(text, modifier, style = style)
