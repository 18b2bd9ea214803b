/*
 * Renders text in the app's fixed styles, each defined by a base weight, a base size in sp and
 * whether it falls back to the secondary or the primary text colour. Every public style function
 * resolves its text argument and then hands its own three defaults and all the caller's settings
 * to the private StyledText, which builds the final Material 3 Text. Each style has a String
 * overload and a nullable AnnotatedString overload, and the two differ only in how the text is
 * picked. Precedence runs the same way everywhere: the style defaults, then the style or textStyle
 * argument, then the explicit parameters such as fontSize, fontWeight and color.
 */
package valdadex.components.compose

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// The app's text styles. Each style comes as a String and an AnnotatedString variant (the latter
// also under the parameter names annotatedText and annotated); style/textStyle values override the
// style's defaults, and the explicit parameters override both.

@Composable
private fun StyledText(
    text: AnnotatedString, weight: FontWeight, size: Int, secondary: Boolean,
    modifier: Modifier, color: Color, fontSize: TextUnit, fontWeight: FontWeight?, textAlign: TextAlign?, maxLines: Int,
    minLines: Int, overflow: TextOverflow, textDecoration: TextDecoration?, style: TextStyle, singleLine: Boolean,
    inlineContent: Map<String, InlineTextContent>,
) {
    // The style's base weight and size form the bottom layer, and merge lets every property the
    // caller's style sets replace them. For example, CaptionText with style = TextStyle(fontSize =
    // 10.sp) gets a 10sp base, not 12sp. If the style leaves fontSize unspecified, the base 12sp
    // stays. The merged result is passed as style to Text, and Text's own explicit fontSize and
    // fontWeight arguments are applied over it.
    val base = TextStyle(fontWeight = weight, fontSize = size.sp).merge(style)
    // The theme palette is read during composition, so the fallback colours below follow the
    // current theme. These are the textSecondary and textPrimary entries.
    val colors = MaterialTheme.appColors
    // The colour is chosen in three steps: an explicit color wins, then a colour set in the merged
    // style, then the theme's secondary or primary text colour, depending on the flag. A null
    // textAlign becomes TextAlign.Unspecified, so the text uses its default alignment. singleLine
    // turns off soft wrapping and forces maxLines to 1, whatever maxLines the caller passed. With
    // singleLine, keep minLines at 1, because Text requires minLines to be no greater than
    // maxLines.
    Text(
        text = text,
        modifier = modifier,
        color = color.takeOrElse { base.color.takeOrElse { if (secondary) colors.textSecondary else colors.textPrimary } },
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign ?: TextAlign.Unspecified,
        textDecoration = textDecoration,
        overflow = overflow,
        softWrap = !singleLine,
        maxLines = if (singleLine) 1 else maxLines,
        minLines = minLines,
        inlineContent = inlineContent,
        style = base,
    )
}

/**
 * This overload is for plain Strings: normal weight, 14sp, primary colour. A non-null
 * annotatedText is shown instead of text, so text is then ignored. Only textStyle is forwarded,
 * and it defaults to style, so when both are passed, style has no effect. The overloads below all
 * follow this same pattern.
 */
@Composable
fun RegularText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null) =
    StyledText(annotatedText ?: AnnotatedString(text), FontWeight.Normal, 14, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * This overload is picked when no String is passed, for example with only annotatedText given or
 * with a nullable AnnotatedString. The text is the first non-null of text, annotatedText and
 * annotated. If all three are null, it renders an empty string rather than failing.
 */
@Composable
fun RegularText(text: AnnotatedString? = null, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null, annotated: AnnotatedString? = null) =
    StyledText(text ?: annotatedText ?: annotated ?: AnnotatedString(""), FontWeight.Normal, 14, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * Medium weight at 14sp in the primary colour. annotatedText, when set, replaces text.
 */
@Composable
fun MediumText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null) =
    StyledText(annotatedText ?: AnnotatedString(text), FontWeight.Medium, 14, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * The AnnotatedString form of MediumText. The text falls back through text, annotatedText and
 * annotated, then to an empty string.
 */
@Composable
fun MediumText(text: AnnotatedString? = null, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null, annotated: AnnotatedString? = null) =
    StyledText(text ?: annotatedText ?: annotated ?: AnnotatedString(""), FontWeight.Medium, 14, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * SemiBold at 14sp in the primary colour, the same look as ValdadexSemiBoldText. A non-null
 * annotatedText overrides text.
 */
@Composable
fun SemiBoldText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null) =
    StyledText(annotatedText ?: AnnotatedString(text), FontWeight.SemiBold, 14, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * The AnnotatedString form of SemiBoldText. If none of the three text arguments is set, the result
 * is an empty line styled SemiBold 14sp.
 */
@Composable
fun SemiBoldText(text: AnnotatedString? = null, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null, annotated: AnnotatedString? = null) =
    StyledText(text ?: annotatedText ?: annotated ?: AnnotatedString(""), FontWeight.SemiBold, 14, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * Bold at 14sp when bold is true. bold = false gives normal weight, which makes it look the same
 * as RegularText. An explicit fontWeight still overrides either choice.
 */
@Composable
fun BoldText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), bold: Boolean = true, annotatedText: AnnotatedString? = null) =
    StyledText(annotatedText ?: AnnotatedString(text), if (bold) FontWeight.Bold else FontWeight.Normal, 14, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * The AnnotatedString form of BoldText, with the same bold switch and the same text fallback
 * order: text, annotatedText, annotated, then empty.
 */
@Composable
fun BoldText(text: AnnotatedString? = null, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), bold: Boolean = true, annotatedText: AnnotatedString? = null, annotated: AnnotatedString? = null) =
    StyledText(text ?: annotatedText ?: annotated ?: AnnotatedString(""), if (bold) FontWeight.Bold else FontWeight.Normal, 14, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * Bold at 20sp in the primary colour. Unlike most styles here, textAlign is the third parameter
 * and style the fourth, so positional calls must follow this order and not the order used by
 * RegularText.
 */
@Composable
fun HeaderText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null, style: TextStyle = TextStyle.Default, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null) =
    StyledText(annotatedText ?: AnnotatedString(text), FontWeight.Bold, 20, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * The AnnotatedString form of HeaderText, with the same parameter order as the String form. Named
 * arguments avoid mixing up textAlign and color between the header styles and the others.
 */
@Composable
fun HeaderText(text: AnnotatedString? = null, modifier: Modifier = Modifier, textAlign: TextAlign? = null, style: TextStyle = TextStyle.Default, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null, annotated: AnnotatedString? = null) =
    StyledText(text ?: annotatedText ?: annotated ?: AnnotatedString(""), FontWeight.Bold, 20, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * The weight and size come from two flags. isHeading gives ExtraBold at 22sp. selected alone gives
 * ExtraBold at 16sp. With neither flag, it is Bold at 16sp. The size follows only isHeading, so
 * selected never changes the size.
 */
@Composable
fun BrandedText(text: String, modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), isHeading: Boolean = false, selected: Boolean = false, annotatedText: AnnotatedString? = null) =
    StyledText(annotatedText ?: AnnotatedString(text), if (isHeading || selected) FontWeight.ExtraBold else FontWeight.Bold, if (isHeading) 22 else 16, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * The AnnotatedString form of BrandedText, with the same isHeading and selected rules and the same
 * fallback to empty text when no text argument is set.
 */
@Composable
fun BrandedText(text: AnnotatedString? = null, modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), isHeading: Boolean = false, selected: Boolean = false, annotatedText: AnnotatedString? = null, annotated: AnnotatedString? = null) =
    StyledText(text ?: annotatedText ?: annotated ?: AnnotatedString(""), if (isHeading || selected) FontWeight.ExtraBold else FontWeight.Bold, if (isHeading) 22 else 16, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * Black weight, the heaviest here, at 16sp in the primary colour. It differs from the default
 * BrandedText only in weight, which is Black instead of Bold.
 */
@Composable
fun BrandedBoldText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null) =
    StyledText(annotatedText ?: AnnotatedString(text), FontWeight.Black, 16, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * The AnnotatedString form of BrandedBoldText. The text comes from text, then annotatedText, then
 * annotated, then an empty string.
 */
@Composable
fun BrandedBoldText(text: AnnotatedString? = null, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null, annotated: AnnotatedString? = null) =
    StyledText(text ?: annotatedText ?: annotated ?: AnnotatedString(""), FontWeight.Black, 16, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * Bold at 18sp in the primary colour, which sits between BrandedText at 16sp and HeaderText at
 * 20sp.
 */
@Composable
fun TitleText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null) =
    StyledText(annotatedText ?: AnnotatedString(text), FontWeight.Bold, 18, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * The AnnotatedString form of TitleText, with the same Bold 18sp defaults.
 */
@Composable
fun TitleText(text: AnnotatedString? = null, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null, annotated: AnnotatedString? = null) =
    StyledText(text ?: annotatedText ?: annotated ?: AnnotatedString(""), FontWeight.Bold, 18, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * Normal weight at 16sp in the primary colour. It resolves to exactly the same defaults as
 * RegularTextBody.
 */
@Composable
fun BodyText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null) =
    StyledText(annotatedText ?: AnnotatedString(text), FontWeight.Normal, 16, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * The AnnotatedString form of BodyText. A null text falls through to annotatedText, then
 * annotated, then an empty string.
 */
@Composable
fun BodyText(text: AnnotatedString? = null, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null, annotated: AnnotatedString? = null) =
    StyledText(text ?: annotatedText ?: annotated ?: AnnotatedString(""), FontWeight.Normal, 16, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * The same defaults as BodyText: normal weight, 16sp, primary colour. A non-null annotatedText
 * replaces text.
 */
@Composable
fun RegularTextBody(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null) =
    StyledText(annotatedText ?: AnnotatedString(text), FontWeight.Normal, 16, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * The nullable AnnotatedString form of RegularTextBody, with every Text option exposed. It differs
 * from the textContent overload further down, which takes a non-null text and fewer options.
 */
@Composable
fun RegularTextBody(text: AnnotatedString? = null, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null, annotated: AnnotatedString? = null) =
    StyledText(text ?: annotatedText ?: annotated ?: AnnotatedString(""), FontWeight.Normal, 16, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * Normal weight at 12sp with the secondary fallback colour. When no color is passed and the style
 * sets none, the text takes the theme's textSecondary colour.
 */
@Composable
fun CaptionText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null) =
    StyledText(annotatedText ?: AnnotatedString(text), FontWeight.Normal, 12, true, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * The AnnotatedString form of CaptionText, which also defaults to the secondary colour.
 */
@Composable
fun CaptionText(text: AnnotatedString? = null, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null, annotated: AnnotatedString? = null) =
    StyledText(text ?: annotatedText ?: annotated ?: AnnotatedString(""), FontWeight.Normal, 12, true, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * Normal weight at 12sp, like CaptionText, but it falls back to the primary colour instead of the
 * secondary one.
 */
@Composable
fun SmallText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null) =
    StyledText(annotatedText ?: AnnotatedString(text), FontWeight.Normal, 12, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * The AnnotatedString form of SmallText, with the same 12sp size and primary colour.
 */
@Composable
fun SmallText(text: AnnotatedString? = null, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null, annotated: AnnotatedString? = null) =
    StyledText(text ?: annotatedText ?: annotated ?: AnnotatedString(""), FontWeight.Normal, 12, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * Medium weight at 12sp with the secondary fallback colour. It differs from CaptionText only by
 * its heavier weight.
 */
@Composable
fun LabelText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null) =
    StyledText(annotatedText ?: AnnotatedString(text), FontWeight.Medium, 12, true, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * The AnnotatedString form of LabelText. The text falls back through text, annotatedText and
 * annotated, then to an empty string.
 */
@Composable
fun LabelText(text: AnnotatedString? = null, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null, annotated: AnnotatedString? = null) =
    StyledText(text ?: annotatedText ?: annotated ?: AnnotatedString(""), FontWeight.Medium, 12, true, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * Normal weight at 14sp with the secondary fallback colour. It matches RegularText in size and
 * weight and differs only in colour.
 */
@Composable
fun SecondaryText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null) =
    StyledText(annotatedText ?: AnnotatedString(text), FontWeight.Normal, 14, true, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * The AnnotatedString form of SecondaryText, also in the secondary colour.
 */
@Composable
fun SecondaryText(text: AnnotatedString? = null, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null, annotated: AnnotatedString? = null) =
    StyledText(text ?: annotatedText ?: annotated ?: AnnotatedString(""), FontWeight.Normal, 14, true, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * The same defaults as RegularText: normal weight, 14sp, primary colour.
 */
@Composable
fun PlainText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null) =
    StyledText(annotatedText ?: AnnotatedString(text), FontWeight.Normal, 14, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * The AnnotatedString form of PlainText, with the same fallback to empty text.
 */
@Composable
fun PlainText(text: AnnotatedString? = null, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null, annotated: AnnotatedString? = null) =
    StyledText(text ?: annotatedText ?: annotated ?: AnnotatedString(""), FontWeight.Normal, 14, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * The same defaults as RegularText and PlainText: normal weight, 14sp, primary colour.
 */
@Composable
fun AppText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null) =
    StyledText(annotatedText ?: AnnotatedString(text), FontWeight.Normal, 14, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * The AnnotatedString form of AppText. It is chosen when the call passes no String, for example a
 * call with only annotated.
 */
@Composable
fun AppText(text: AnnotatedString? = null, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null, annotated: AnnotatedString? = null) =
    StyledText(text ?: annotatedText ?: annotated ?: AnnotatedString(""), FontWeight.Normal, 14, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * Also normal weight at 14sp in the primary colour, so it renders the same as RegularText,
 * PlainText and AppText.
 */
@Composable
fun ValdadexText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null) =
    StyledText(annotatedText ?: AnnotatedString(text), FontWeight.Normal, 14, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * The AnnotatedString form of ValdadexText, with the same defaults and text fallback order.
 */
@Composable
fun ValdadexText(text: AnnotatedString? = null, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null, annotated: AnnotatedString? = null) =
    StyledText(text ?: annotatedText ?: annotated ?: AnnotatedString(""), FontWeight.Normal, 14, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * SemiBold at 14sp in the primary colour, the same look as SemiBoldText.
 */
@Composable
fun ValdadexSemiBoldText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null) =
    StyledText(annotatedText ?: AnnotatedString(text), FontWeight.SemiBold, 14, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * The AnnotatedString form of ValdadexSemiBoldText, with the same SemiBold 14sp defaults.
 */
@Composable
fun ValdadexSemiBoldText(text: AnnotatedString? = null, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, overflow: TextOverflow = TextOverflow.Clip, textDecoration: TextDecoration? = null, style: TextStyle = TextStyle.Default, textStyle: TextStyle = style, singleLine: Boolean = false, inlineContent: Map<String, InlineTextContent> = emptyMap(), annotatedText: AnnotatedString? = null, annotated: AnnotatedString? = null) =
    StyledText(text ?: annotatedText ?: annotated ?: AnnotatedString(""), FontWeight.SemiBold, 14, false, modifier, color, fontSize, fontWeight, textAlign, maxLines, minLines, overflow, textDecoration, textStyle, singleLine, inlineContent)

/**
 * Takes a non-null AnnotatedString and only a few options. alignment maps to textAlign and
 * annotatedContent maps to inlineContent. Everything else is fixed: the default weight, unlimited
 * lines, minLines 1, Clip overflow, no decoration, wrapping on and TextStyle.Default. The result
 * is normal weight at 16sp in the primary colour unless color or fontSize are passed.
 */
@Composable
fun RegularTextBody(textContent: AnnotatedString, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified, alignment: TextAlign? = null, annotatedContent: Map<String, InlineTextContent> = emptyMap()) =
    StyledText(textContent, FontWeight.Normal, 16, false, modifier, color, fontSize, null, alignment, Int.MAX_VALUE, 1, TextOverflow.Clip, null, TextStyle.Default, false, annotatedContent)

/** A value shown beside its label, in semibold. */
@Composable
fun ValueText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE) =
    SemiBoldText(text, modifier, textAlign = textAlign, maxLines = maxLines)
