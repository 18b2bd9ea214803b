package valdadex.components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonElevation
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.components.compose.AppPrimaryButtonWithText
import app.components.compose.ButtonIconPosition
import app.components.compose.PrimaryButtonDefaults
import app.components.compose.SimpleTopBar
import app.components.compose.SimpleTopBarWithoutNavigation

@Composable
fun ValdadexProgressIndicator(size: Dp = 30.dp, modifier: Modifier = Modifier) = ProgressIndicator(modifier, size)

/** A one-pixel line in the divider color. */
@Composable
fun ValdadexDivider(modifier: Modifier = Modifier, thickness: Dp = 1.dp, color: Color = Color.Unspecified) =
    HorizontalDivider(modifier = modifier, thickness = thickness, color = color.takeOrElse { MaterialTheme.appColors.divider })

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

@Composable
fun ValdadexPrimaryButtonWithText(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    PrimaryButtonWithText(text = text, onClick = onClick, modifier = modifier, enabled = enabled)

/** An icon button; with [backgroundColor] the icon sits on a filled circle. */
@Composable
fun ValdadexIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    painter: Painter? = icon,
    tint: Color = Color.Unspecified,
    contentDescription: String? = null,
    title: String? = contentDescription,
    backgroundColor: Color = Color.Transparent,
    enabled: Boolean = true,
    iconSize: Dp = 24.dp,
    borderPadding: Dp = 0.dp,
) {
    IconButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Box(
            modifier = Modifier.clip(CircleShape).background(backgroundColor).padding(borderPadding),
            contentAlignment = Alignment.Center,
        ) {
            if (painter != null) {
                Icon(
                    painter = painter,
                    contentDescription = title,
                    modifier = Modifier.size(iconSize),
                    tint = tint.takeOrElse { MaterialTheme.appColors.iconTint },
                )
            }
        }
    }
}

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
) {
    if (onBackClick != null) {
        SimpleTopBar(modifier = modifier, title = title, onNavigationClick = onBackClick, actions = actions,
            contentPadding = contentPadding, elevation = elevation, navigationIcon = navigationIcon)
    } else {
        SimpleTopBarWithoutNavigation(modifier = modifier, title = title, actions = actions,
            contentPadding = contentPadding, elevation = elevation, navigationIcon = navigationIcon)
    }
}
