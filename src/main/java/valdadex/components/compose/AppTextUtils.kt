package valdadex.components.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.composed
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The text as an AnnotatedString without styles. */
fun String.asPlainText(): AnnotatedString = AnnotatedString(this)

@JvmName("plainTextOf")
fun asPlainText(text: String): AnnotatedString = text.asPlainText()

fun CharSequence.asAnnotatedText(): AnnotatedString = this as? AnnotatedString ?: AnnotatedString(toString())

@JvmName("annotatedTextOf")
fun asAnnotatedText(text: CharSequence): AnnotatedString = text.asAnnotatedText()

/** The HTML fragment as styled text (bold, italics, links...). */
fun String.parseHtml(): AnnotatedString = AnnotatedString.fromHtml(this)

@JvmName("parseHtmlOf")
fun parseHtml(html: String): AnnotatedString = html.parseHtml()

/** The string resource formatted with [args], as an AnnotatedString (HTML markup in it is applied). */
@Composable
fun annotatedStringResource(@StringRes id: Int, vararg args: Any): AnnotatedString =
    stringResource(id, *args).parseHtml()

/** [clickableSingle] with only the click handler, passed first. */
fun Modifier.clickableSingle(onClick: () -> Unit): Modifier = clickableSingle(enabled = true, onClick = onClick)

/** A clickable that ignores repeated taps (see [clickableSingle]). */
fun Modifier.appClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = clickableSingle(enabled = enabled, onClick = onClick)

/** The divider between sections: a thicker line in the secondary background color. */
@Composable
fun SectionDivider(modifier: Modifier = Modifier, thickness: Dp = 8.dp) =
    ValdadexDivider(modifier = modifier.fillMaxWidth(), thickness = thickness, color = MaterialThemeColors.sectionBackground())

@Composable
fun ValdadexSectionDivider(modifier: Modifier = Modifier) = SectionDivider(modifier)

/** The divider between list rows, inset from the start. */
@Composable
fun ListDivider(modifier: Modifier = Modifier) = ValdadexDivider(modifier = modifier.padding(start = 16.dp))

private object MaterialThemeColors {
    @Composable
    fun sectionBackground(): Color = androidx.compose.material3.MaterialTheme.appColors.sectionBackground

    @Composable
    fun textPrimary(): Color = androidx.compose.material3.MaterialTheme.appColors.textPrimary
}

/** A click without ripple or other indication. */
fun Modifier.plainClickable(onClick: () -> Unit): Modifier = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}
