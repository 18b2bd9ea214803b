package components.compose

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.resources2.R
import valdadex.components.compose.appColors

/**
 * A medium-styled clickable text with customizable styling options.
 *
 * @param modifier [Modifier] to be applied to the text element.
 * @param text The [AnnotatedString] to be displayed.
 * @param textAlign The [TextAlign] alignment for the text. Defaults to [TextAlign.Start].
 * @param style The base [TextStyle] to be applied.
 * @param color The color to apply to the text.
 * @param fontFamily The font family to use. Defaults to the medium font.
 * @param fontStyle The [FontStyle] of the text. Defaults to [FontStyle.Normal].
 * @param fontWeight The weight of the font. Defaults to [FontWeight.Normal].
 * @param textDecoration Optional [TextDecoration] (e.g., underline).
 * @param fontSize The size of the text in [TextUnit]. Defaults to 14.sp.
 * @param maxLines The maximum number of lines for the text to span. Defaults to [Int.MAX_VALUE].
 * @param lineHeight The line height in [TextUnit]. Defaults to [TextUnit.Unspecified].
 * @param letterSpacing The letter spacing in [TextUnit]. Defaults to -0.02.sp.
 * @param onClick A lambda triggered when the text is clicked, passes the index of the clicked character.
 */
@Composable
fun MediumClickableText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    textAlign: TextAlign = TextAlign.Start,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    color: Color = MaterialTheme.appColors.text,
    fontFamily: FontFamily = FontFamily(Font(R.font.jost_medium)),
    fontStyle: FontStyle = FontStyle.Normal,
    fontWeight: FontWeight = FontWeight.Normal,
    textDecoration: TextDecoration? = null,
    fontSize: TextUnit = 14.sp,
    maxLines: Int = Int.MAX_VALUE,
    lineHeight: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = -0.02.sp,
    onClick: (Int) -> Unit
) {
    // The listed fields of style (color, size, weight, font, spacing, decoration, alignment, line
    // height) are always replaced by this function's parameters, so setting them on style has no
    // effect. Only the other fields, such as shadow or background, carry through from style.
    // includeFontPadding = false drops the extra top and bottom padding Android adds around the
    // font, so the text box height follows the line metrics. onClick gets the character offset
    // within text, which can be used to look up annotations on that range.
    ClickableText(
        text = text,
        modifier = modifier,
        style = style.copy(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontStyle = fontStyle,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        maxLines = maxLines,
        onClick = onClick
    )
}

/**
 * A regular clickable text with customizable styling options.
 *
 * @param modifier [Modifier] to be applied to the text element.
 * @param text The [AnnotatedString] to be displayed.
 * @param textAlign The [TextAlign] alignment for the text. Defaults to [TextAlign.Start].
 * @param style The base [TextStyle] to be applied.
 * @param color The color to apply to the text.
 * @param fontFamily The font family to use. Defaults to the regular font.
 * @param fontStyle The [FontStyle] of the text. Defaults to [FontStyle.Normal].
 * @param fontWeight The weight of the font. Defaults to [FontWeight.Normal].
 * @param textDecoration Optional [TextDecoration] (e.g., underline).
 * @param fontSize The size of the text in [TextUnit]. Defaults to 14.sp.
 * @param maxLines The maximum number of lines for the text to span. Defaults to [Int.MAX_VALUE].
 * @param lineHeight The line height in [TextUnit]. Defaults to [TextUnit.Unspecified].
 * @param letterSpacing The letter spacing in [TextUnit]. Defaults to -0.02.sp.
 * @param onClick A lambda triggered when the text is clicked, passes the index of the clicked character.
 */
@Composable
fun RegularClickableText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    textAlign: TextAlign = TextAlign.Start,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    color: Color = MaterialTheme.appColors.text,
    fontFamily: FontFamily = FontFamily(Font(R.font.jost_regular)),
    fontStyle: FontStyle = FontStyle.Normal,
    fontWeight: FontWeight = FontWeight.Normal,
    textDecoration: TextDecoration? = null,
    fontSize: TextUnit = 14.sp,
    maxLines: Int = Int.MAX_VALUE,
    lineHeight: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = -0.02.sp,
    onClick: (Int) -> Unit
) {
    // This builds the same style as MediumClickableText; the only difference is the default font
    // family. Keep the two style blocks in step, or the two variants will size and align
    // differently. Explicit parameters override the matching fields of style, and
    // includeFontPadding = false drops the extra font padding. The Int.MAX_VALUE default for
    // maxLines means lines are not limited.
    ClickableText(
        text = text,
        modifier = modifier,
        style = style.copy(
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontStyle = fontStyle,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        maxLines = maxLines,
        onClick = onClick
    )
}
