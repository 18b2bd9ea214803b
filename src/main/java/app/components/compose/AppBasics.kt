/*
 * Thin wrappers over the valdadex design-system composables that fix this package's text sizes and
 * dimensions. The label and both badges replace Color.Unspecified through takeOrElse with an
 * appColors entry read from MaterialTheme during composition, so callers get theme colours unless
 * they pass their own. The fixed values are 14.sp labels, a 24.dp spinner, an 8.dp dot and 11.sp
 * badge text on a circle.
 */
package app.components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import valdadex.components.compose.BodyText
import valdadex.components.compose.LabelText
import valdadex.components.compose.ProgressIndicator
import valdadex.components.compose.SemiBoldText
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle

// The basic pieces the buttons of this package draw with.

@Composable
fun AppLabelText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) =
    LabelText(text = text, modifier = modifier, color = color.takeOrElse { MaterialTheme.appColors.textPrimary }, fontSize = 14.sp)

/**
 * Every argument goes straight to BodyText, colour included. Unlike AppLabelText, no theme
 * fallback happens here, so Color.Unspecified reaches BodyText unchanged.
 */
@Composable
fun AppBodyText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textDecoration: TextDecoration? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
) = BodyText(text = text, modifier = modifier, color = color, textDecoration = textDecoration, fontSize = fontSize, textAlign = textAlign)

/** A clickable area that ignores repeated taps. */
fun Modifier.clickableArea(onClick: () -> Unit): Modifier = clickableSingle(onClick = onClick)

/**
 * The size is always 24.dp, so callers can only place the spinner through modifier.
 */
@Composable
fun AppLoadingIndicator(modifier: Modifier = Modifier) = ProgressIndicator(modifier = modifier, size = 24.dp)

/** A small dot marking news without a count. */
@Composable
fun AppBadgeDot(modifier: Modifier = Modifier, color: Color = Color.Unspecified) =
    Box(modifier.size(8.dp).background(color.takeOrElse { MaterialTheme.appColors.badge }, CircleShape))

/** A round badge with [count]. */
@Composable
fun AppBadge(count: Int, modifier: Modifier = Modifier, color: Color = Color.Unspecified, textColor: Color = Color.Unspecified) =
    Box(modifier.background(color.takeOrElse { MaterialTheme.appColors.badge }, CircleShape), contentAlignment = Alignment.Center) {
        // The badge has no size of its own, so it wraps this text. Counts above 99 collapse to
        // "99+": for example, 150 shows "99+" and 99 shows "99". Zero and negative counts are
        // shown as written.
        SemiBoldText(
            text = if (count > 99) "99+" else count.toString(),
            color = textColor.takeOrElse { MaterialTheme.appColors.onHighlight },
            fontSize = 11.sp,
            maxLines = 1,
        )
    }
