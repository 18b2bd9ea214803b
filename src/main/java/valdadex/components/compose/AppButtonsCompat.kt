/*
 * Maps the parameter lists the screens call onto the components in app.components.compose. Where
 * two names exist for one setting (enabled/enable, colors/buttonColors, fontSize/textSize,
 * isCompact/compact, onBackClick/onNavigationClick), one parameter defaults to the other and a
 * single value is forwarded. In PrimaryButtonWithText, enabled and enable are combined with AND,
 * so the button is disabled if either one is false. fillWidth appends fillMaxWidth to the caller's
 * modifier rather than replacing it.
 */
package valdadex.components.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.components.compose.AppOutlinedButton
import app.components.compose.AppPrimaryButtonWithText
import app.components.compose.ButtonIconPosition
import app.components.compose.PrimaryButtonDefaults
import app.components.compose.SimpleTopBar
import app.components.compose.SimpleTopBarWithoutNavigation

// The app's buttons, top bar and indicators under the names the screens use (built on the
// components of app.components.compose and Indicators.kt).

@Composable
fun ValdadexProgressIndicator(size: Dp = 30.dp, modifier: Modifier = Modifier) = ProgressIndicator(modifier, size)

/** The filled primary button with a label (see [AppPrimaryButtonWithText]). */
@Composable
fun PrimaryButtonWithText(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    enable: Boolean = enabled,
    textColor: Color = PrimaryButtonDefaults.textColor(true),
    colors: ButtonColors = PrimaryButtonDefaults.colors(),
    buttonColors: ButtonColors = colors,
    fontFamily: FontFamily = PrimaryButtonDefaults.fontFamily,
    fontSize: TextUnit? = null,
    textSize: TextUnit? = fontSize,
    icon: Painter? = null,
    iconTint: Color = PrimaryButtonDefaults.iconTint(),
    iconPosition: ButtonIconPosition = ButtonIconPosition.ParentStart,
    elevation: ButtonElevation? = PrimaryButtonDefaults.elevation,
    contentPadding: PaddingValues = PrimaryButtonDefaults.contentPadding,
    fillWidth: Boolean = false,
    outlined: Boolean = false,
) = AppPrimaryButtonWithText(
    text = text,
    onClick = onClick,
    modifier = if (fillWidth) modifier.fillMaxWidth() else modifier,
    enabledTextColor = textColor,
    colors = buttonColors,
    enabled = enabled && enable,
    outlined = outlined,
    fontSize = textSize,
    iconPainter = icon,
    fontFamily = fontFamily,
    iconTint = iconTint,
    iconPosition = iconPosition,
    elevation = elevation,
    contentPadding = contentPadding,
)

/**
 * Exposes only text, click, modifier and enabled. Every other setting takes the
 * PrimaryButtonWithText default.
 */
@Composable
fun ValdadexPrimaryButtonWithText(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    PrimaryButtonWithText(text = text, onClick = onClick, modifier = modifier, enabled = enabled)

/** The top bar with a title, an optional back button and actions. */
@Composable
fun ValdadexSimpleTopBar(
    title: String,
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    actions: @Composable (RowScope.() -> Unit)? = null,
    contentPadding: PaddingValues = AppBarDefaults.ContentPadding,
    elevation: Dp = 0.dp,
    navigationIcon: @Composable (() -> Unit)? = null,
    onNavigationClick: (() -> Unit)? = null,
) {
    // onBackClick wins when both callbacks are given. Which bar is drawn depends only on whether a
    // callback exists, not on navigationIcon.
    val onBack = onBackClick ?: onNavigationClick
    if (onBack != null) {
        SimpleTopBar(modifier = modifier, title = title, onNavigationClick = onBack, actions = actions,
            contentPadding = contentPadding, elevation = elevation, navigationIcon = navigationIcon)
    } else {
        // With no callback, the bar without navigation is chosen. The other arguments are
        // forwarded unchanged.
        SimpleTopBarWithoutNavigation(modifier = modifier, title = title, actions = actions,
            contentPadding = contentPadding, elevation = elevation, navigationIcon = navigationIcon)
    }
}

/**
 * Uses ProgressIndicator's own default size, while ValdadexProgressIndicator defaults to 30 dp.
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) = ProgressIndicator(modifier)

/** The outlined (secondary) button; [isCompact] makes it the small variant. */
@Composable
fun ValdadexOutlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    enabled: Boolean = true,
    isCompact: Boolean = false,
    compact: Boolean = isCompact,
    icon: Painter? = null,
    iconTint: Color = Color.Unspecified,
    iconPosition: ButtonIconPosition = ButtonIconPosition.ParentStart,
) {
    // An Unspecified colour falls back to the palette's textPrimary. A colour that is passed, such
    // as DangerButton's danger colour, becomes the text colour, the button content colour and the
    // default icon tint together.
    val contentColor = color.takeOrElse { MaterialTheme.appColors.textPrimary }
    // iconTint also falls back to contentColor, so an untinted icon matches the text.
    AppOutlinedButton(
        modifier = modifier,
        text = text,
        textColor = contentColor,
        onClick = onClick,
        enabled = enabled,
        outlined = compact,
        colors = ButtonDefaults.outlinedButtonColors(contentColor = contentColor),
        iconPainter = icon,
        iconTint = iconTint.takeOrElse { contentColor },
        iconPosition = iconPosition,
    )
}

/** Where a button's icon sits, under the name the screens use. */
typealias IconPosition = ButtonIconPosition
