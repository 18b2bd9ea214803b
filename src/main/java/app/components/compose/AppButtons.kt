/*
 * Provides the app's shared Compose buttons: filled primary, outlined secondary and danger,
 * underlined text, social login, icon-only, icon-with-label, badged action icons and an animated
 * clear icon. Most of them wrap a Material Button, OutlinedButton, TextButton or IconButton and
 * differ mainly in colors, height and padding. In several of them a single outlined flag picks the
 * small height dimension, the compact textPadding, 13 sp text and a 16 dp icon; when it is false
 * they use the regular height, ButtonDefaults.ContentPadding, 14 sp and 24 dp. Buttons that
 * combine text and an icon call buttonIconStart before the label and buttonIconEnd after it in the
 * same Row, so the two helpers together place the icon and keep the label centered. No state is
 * kept between calls; the only shared values are the file-level constants iconSpacing and
 * textPadding.
 */
package app.components.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.R
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle

/**
 * Spacing between an icon and the text next to it.
 */
private val iconSpacing = 8.dp

/**
 * Content padding of buttons in their outlined (compact) size.
 */
private val textPadding = PaddingValues(16.dp, 4.dp, 16.dp, 4.dp)

/**
 * Draws a primary-button label whose color is chosen here from enabled, rather than read from the
 * button's content color. This lets a caller give the text colors that differ from the
 * ButtonColors passed to the button. With all defaults, both colors and the style come from
 * PrimaryButtonDefaults.
 */
@Composable
fun AppPrimaryButtonText(
        text: String,
        enabled: Boolean,
        modifier: Modifier = Modifier,
        enabledColor: Color = PrimaryButtonDefaults.textColor(true),
        disabledColor: Color = PrimaryButtonDefaults.textColor(false),
        style: TextStyle = PrimaryButtonDefaults.textStyle()
) {
    Text(
            text = text,
            modifier = modifier,
            color = if (enabled) enabledColor else disabledColor,
            style = style
    )
}

/**
 * Primary action button (filled) with a text label and an optional icon.
 */
@Composable
fun AppPrimaryButtonWithText(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabledTextColor: Color = PrimaryButtonDefaults.textColor(true),
        disabledTextColor: Color = PrimaryButtonDefaults.textColor(false),
        colors: ButtonColors = PrimaryButtonDefaults.colors(),
        enabled: Boolean = PrimaryButtonDefaults.enabled,
        outlined: Boolean = PrimaryButtonDefaults.outlined,
        fontSize: TextUnit? = null,
        iconPainter: Painter? = null,
        fontFamily: FontFamily = PrimaryButtonDefaults.fontFamily,
        iconSize: Dp = if (outlined) 16.dp else 24.dp,
        iconTint: Color = PrimaryButtonDefaults.iconTint(),
        iconPosition: ButtonIconPosition = ButtonIconPosition.ParentStart,
        elevation: ButtonElevation? = PrimaryButtonDefaults.elevation,
        contentPadding: PaddingValues = PrimaryButtonDefaults.contentPadding,
) {
    // Modifier.height is chained after the caller's modifier, so a height the caller already set
    // takes precedence; otherwise the height comes from PrimaryButtonDefaults.height(outlined).
    Button(
            onClick = onClick,
            modifier = modifier.height(PrimaryButtonDefaults.height(outlined)),
            enabled = enabled,
            elevation = elevation,
            colors = colors,
            contentPadding = contentPadding
    ) {
        // The icon is split across two calls around the label. buttonIconStart emits what goes
        // before the text and buttonIconEnd what goes after it, so both must receive the same
        // position and size or the label drifts off center.
        if (iconPainter != null) {
            buttonIconStart(iconPosition, iconSize, iconPainter, iconTint)
        }

        // The style is rebuilt from PrimaryButtonDefaults.textStyle() on every call. A null
        // fontSize falls back to 13 sp when outlined and 14 sp otherwise, and letter spacing is
        // reset to 0 sp whatever the default style holds.
        AppPrimaryButtonText(
                text = text,
                enabled = enabled,
                enabledColor = enabledTextColor,
                disabledColor = disabledTextColor,
                style =
                        PrimaryButtonDefaults.textStyle().copy(
                                fontSize = fontSize ?: if (outlined) 13.sp else 14.sp,
                                fontStyle = FontStyle.Normal,
                                fontFamily = fontFamily,
                                letterSpacing = 0.sp
                        )
        )

        // With ParentStart this adds the matching weighted spacer and an empty slot as wide as the
        // icon, mirroring the icon drawn before the text.
        if (iconPainter != null) {
            buttonIconEnd(iconPosition, iconSize, iconPainter, iconTint)
        }
    }
}

/**
 * Primary button wrapper with full control over content.
 */
@Composable
fun AppPrimaryButtonWithContent(
        modifier: Modifier = Modifier,
        enabled: Boolean = PrimaryButtonDefaults.enabled,
        outlined: Boolean = PrimaryButtonDefaults.outlined,
        elevation: ButtonElevation? = PrimaryButtonDefaults.elevation,
        contentPadding: PaddingValues = PrimaryButtonDefaults.contentPadding,
        colors: ButtonColors = PrimaryButtonDefaults.colors(),
        onClick: () -> Unit,
        content: @Composable RowScope.() -> Unit,
) {
    // content becomes the Button's RowScope content unchanged, so the caller lays out its own
    // children; only height, colors, padding and elevation follow the primary defaults.
    Button(
            onClick = onClick,
            modifier = modifier.height(PrimaryButtonDefaults.height(outlined)),
            enabled = enabled,
            elevation = elevation,
            colors = colors,
            contentPadding = contentPadding,
            content = content
    )
}

/**
 * Secondary outline button with a 1 dp border in the content color.
 */
@Composable
fun AppOutlinedButton(
        modifier: Modifier = Modifier,
        text: String,
        textStartPadding: Dp = 0.dp,
        textEndPadding: Dp = 0.dp,
        textColor: Color = colorResource(R.color.outlined_button_text),
        onClick: () -> Unit,
        enabled: Boolean = true,
        outlined: Boolean = false,
        colors: ButtonColors =
                ButtonDefaults.outlinedButtonColors(
                        contentColor = colorResource(R.color.outlined_button_content),
                        backgroundColor = colorResource(R.color.outlined_button_background)
                ),
        iconPainter: Painter? = null,
        iconTint: Color = MaterialTheme.appColors.contentPrimary,
        iconSize: Dp = if (outlined) 16.dp else 24.dp,
        iconPosition: ButtonIconPosition = ButtonIconPosition.ParentStart,
        fontFamily: FontFamily = Font(R.font.button_font).toFontFamily(),
        maxLines: Int = Int.MAX_VALUE
) {
    // The height is the small or regular height dimension depending on outlined, unless the
    // caller's modifier already fixes one. The border color is read from colors for the current
    // enabled state, so a disabled button also gets the disabled content color on its border.
    OutlinedButton(
            onClick = onClick,
            modifier =
                    modifier.height(
                            if (outlined) dimensionResource(R.dimen.button_height_small)
                            else dimensionResource(R.dimen.button_height)
                    ),
            enabled = enabled,
            border = BorderStroke(1.dp, colors.contentColor(enabled).value),
            colors = colors,
            contentPadding = if (outlined) textPadding else ButtonDefaults.ContentPadding,
    ) {
        // Same split-icon scheme as the primary button: the start half here, the end half after
        // the label.
        if (iconPainter != null) {
            buttonIconStart(iconPosition, iconSize, iconPainter, iconTint)
        }

        // textStartPadding and textEndPadding pad only the label, inside whatever room the icon
        // slots leave. The label color comes from textColor, not from colors, so changing colors
        // alone leaves the text color as it was. The default maxLines of Int.MAX_VALUE sets no
        // line limit.
        Text(
            text = text,
            modifier = Modifier.padding(start = textStartPadding, end = textEndPadding),
            color = textColor,
            maxLines = maxLines,
            style =
                    MaterialTheme.typography.button.copy(
                            fontSize = if (outlined) 13.sp else 14.sp,
                            fontStyle = FontStyle.Normal,
                            fontFamily = fontFamily,
                            letterSpacing = 0.sp
                    )
        )

        if (iconPainter != null) {
            buttonIconEnd(iconPosition, iconSize, iconPainter, iconTint)
        }
    }
}

/**
 * [AppOutlinedButton] with the secondary color set.
 */
@Composable
fun AppOutlinedButtonSecondary(
        modifier: Modifier = Modifier,
        text: String,
        textStartPadding: Dp = 0.dp,
        textEndPadding: Dp = 0.dp,
        textColor: Color = colorResource(R.color.outlined_button_secondary_text),
        onClick: () -> Unit,
        enabled: Boolean = true,
        outlined: Boolean = false,
        colors: ButtonColors =
                ButtonDefaults.outlinedButtonColors(
                        contentColor = colorResource(R.color.outlined_button_secondary_content),
                        backgroundColor = colorResource(R.color.outlined_button_background)
                ),
        iconPainter: Painter? = null,
        iconTint: Color = colorResource(R.color.outlined_button_secondary_text),
        iconSize: Dp = if (outlined) 16.dp else 24.dp,
        iconPosition: ButtonIconPosition = ButtonIconPosition.ParentStart,
) {
    // Forwards every parameter this function declares. fontFamily and maxLines are not among them,
    // so AppOutlinedButton's own defaults apply for those two.
    AppOutlinedButton(
            modifier = modifier,
            text = text,
            textStartPadding = textStartPadding,
            textEndPadding = textEndPadding,
            textColor = textColor,
            onClick = onClick,
            enabled = enabled,
            outlined = outlined,
            colors = colors,
            iconPainter = iconPainter,
            iconTint = iconTint,
            iconSize = iconSize,
            iconPosition = iconPosition
    )
}

/**
 * Outline button with a leading icon, a label and a trailing forward arrow.
 */
@Composable
fun AppPrimaryButtonWithArrowForward(
    icon: Painter,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors =
            ButtonDefaults.outlinedButtonColors(
                    contentColor = colorResource(R.color.outlined_button_content),
                    backgroundColor = colorResource(R.color.outlined_button_background)
            ),
) {
    // Neither height nor contentPadding is passed, so the Material defaults apply here, unlike
    // most buttons in this file. The border follows the content color for the enabled state.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        border = BorderStroke(1.dp, colors.contentColor(enabled).value),
        colors = colors,
    ) {
        // The leading icon is tinted with the theme's contentPrimary, not with the content color
        // from colors.
        Icon(
            painter = icon,
            contentDescription = null,
            tint = MaterialTheme.appColors.contentPrimary
        )
        // Fixed 16 dp gap between the leading icon and the label.
        Spacer(modifier = Modifier.width(16.dp))
        AppLabelText(text)
        // The weighted spacer takes all remaining width. This pushes the arrow to the far end,
        // while the icon and label stay grouped at the start.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(R.drawable.ic_arrow_forward),
            contentDescription = null,
            tint = MaterialTheme.appColors.contentPrimary
        )
    }
}

/**
 * Text button with an underlined label, no border.
 */
@Composable
fun AppUnderlinedTextButton(
        modifier: Modifier = Modifier,
        textId: Int,
        textColor: Color = MaterialTheme.appColors.contentPrimary,
        outlined: Boolean = false,
        enabled: Boolean = true,
        onClick: () -> Unit,
) {
    // outlined picks both the small height dimension and textPadding (16 dp horizontal, 4 dp
    // vertical) in place of ButtonDefaults.ContentPadding.
    TextButton(
            onClick = onClick,
            modifier =
                    modifier.height(
                            if (outlined) dimensionResource(R.dimen.button_height_small)
                            else dimensionResource(R.dimen.button_height)
                    ),
            enabled = enabled,
            contentPadding = if (outlined) textPadding else ButtonDefaults.ContentPadding,
    ) {
        // textId is resolved with stringResource here, so it must be a string resource id. The
        // font size is 13 sp when outlined and 14 sp otherwise.
        AppBodyText(
                text = stringResource(textId),
                color = textColor,
                textDecoration = TextDecoration.Underline,
                fontSize = if (outlined) 13.sp else 14.sp
        )
    }
}

/**
 * Filled social login button (icon + text) with its own ripple color.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun AppSocialLoginButton(
        modifier: Modifier = Modifier,
        iconId: Int,
        iconSize: Dp = 20.dp,
        iconTint: Color? = null,
        colors: ButtonColors =
                ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(R.color.social_login_button_background),
                        contentColor = MaterialTheme.appColors.socialButtonContent
                ),
        outlined: Boolean = true,
        textId: Int,
        onClick: () -> Unit,
) {
    // The ripple configuration is provided only to the Button inside this block. Its press ripple
    // uses the social login ripple color, while composables outside keep the surrounding
    // configuration.
    CompositionLocalProvider(
            LocalRippleConfiguration provides
                    RippleConfiguration(color = colorResource(R.color.social_login_button_ripple))
    ) {
        // No enabled argument is passed, so the Button keeps its default and is always enabled.
        Button(
                onClick = onClick,
                modifier =
                        modifier.height(
                                if (outlined) dimensionResource(R.dimen.button_height_small)
                                else dimensionResource(R.dimen.button_height)
                        ),
                colors = colors,
                contentPadding = if (outlined) textPadding else ButtonDefaults.ContentPadding,
        ) {
            // iconId goes through ImageVector.vectorResource, so it must name a vector drawable. A
            // null iconTint gives a null colorFilter and the vector keeps its own colors; a
            // non-null tint recolors the whole image.
            Image(
                imageVector = ImageVector.vectorResource(iconId),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                colorFilter = iconTint?.let { ColorFilter.tint(it) }
            )
            // The label takes all width after the icon and centers within it, so it is centered in
            // the space right of the icon rather than in the whole button. Its color is the
            // enabled content color from colors, which matches the always-enabled Button.
            AppBodyText(
                text = stringResource(textId),
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                color = colors.contentColor(true).value,
                fontSize = if (outlined) 13.sp else 14.sp
            )
        }
    }
}

/**
 * Outline social login button (icon + text).
 */
@Composable
fun AppOutlineSocialLoginButton(
        modifier: Modifier = Modifier,
        iconId: Int,
        iconSize: Dp = 20.dp,
        iconTint: Color? = null,
        outlined: Boolean = true,
        enabled: Boolean = true,
        colors: ButtonColors =
                ButtonDefaults.outlinedButtonColors(
                        backgroundColor = MaterialTheme.colors.surface,
                        contentColor = MaterialTheme.appColors.contentPrimary
                ),
        textId: Int,
        onClick: () -> Unit,
) {
    // Same height, border and padding rules as AppOutlinedButton, keyed on outlined and enabled.
    OutlinedButton(
        onClick = onClick,
        modifier =
                modifier.height(
                        if (outlined) dimensionResource(R.dimen.button_height_small)
                        else dimensionResource(R.dimen.button_height)
                ),
        enabled = enabled,
        border = BorderStroke(1.dp, colors.contentColor(enabled).value),
        colors = colors,
        contentPadding = if (outlined) textPadding else ButtonDefaults.ContentPadding,
    ) {
        // The end padding is 8 dp plus iconSize, so the space after the label equals the icon plus
        // its 8 dp start padding. With the default 20 dp icon, 28 dp sits before the label area
        // and 28 dp after it, which puts the weighted, centered label in the middle of the button.
        Row(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp + iconSize),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Same tint rule as AppSocialLoginButton: null draws the vector's own colors, non-null
            // tints it.
            Image(
                imageVector = ImageVector.vectorResource(iconId),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                colorFilter = iconTint?.let { ColorFilter.tint(it) }
            )
            // Unlike AppSocialLoginButton, no color is passed to the label here.
            AppBodyText(
                text = stringResource(textId),
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                fontSize = if (outlined) 13.sp else 14.sp
            )
        }
    }
}

/**
 * Shows a clear icon that scales in when visible becomes true and scales out when it becomes
 * false; the caller owns visible. Entering takes 150 ms. Exiting first waits 150 ms and then
 * scales for 150 ms, so the icon is gone 300 ms after visible turns false. The caller's modifier
 * is applied to the Icon inside the animation, not to the animated container.
 */
@Composable
fun AppAnimatedClearButton(
        visible: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
) {
    AnimatedVisibility(
            visible = visible,
            enter = scaleIn(animationSpec = tween(durationMillis = 150)),
            exit = scaleOut(animationSpec = tween(durationMillis = 150, delayMillis = 150))
    ) {
        // This is the only icon in the file that gets a fixed content description, taken from a
        // string resource, so accessibility services can announce the clear action.
        Icon(
                painter = painterResource(R.drawable.ic_clear),
                contentDescription = stringResource(R.string.clear),
                modifier = modifier.clickableSingle(hasBorder = false, borderWidth = 16.dp, onClick = onClick),
                tint = MaterialTheme.appColors.contentPrimary
        )
    }
}

// ── Icon buttons ───────────────────────────────────────────────

/**
 * Icon-only button built on Material [IconButton].
 */
@Composable
fun AppIconButton(
    modifier: Modifier = Modifier,
    icon: Painter,
    enabled: Boolean = true,
    fillIcon: Boolean = false,
    iconPadding: Dp = 0.dp,
    onClick: () -> Unit,
    iconTint: Color = MaterialTheme.appColors.contentPrimary,
    contentDescription: String? = null
) {
    // The button is a square whose side is the regular button height dimension. It is chained
    // after the caller's modifier, so a size the caller sets first takes precedence.
    IconButton(
        onClick = onClick,
        modifier = modifier.size(dimensionResource(R.dimen.button_height)),
        enabled = enabled,
    ) {
        // With fillIcon, the icon first fills the button and iconPadding then shrinks it inward.
        // Without it, the icon keeps Icon's default size and the padding adds space around it.
        Icon(
            painter = icon,
            contentDescription = contentDescription,
            modifier = (if (fillIcon) Modifier.fillMaxSize() else Modifier).padding(iconPadding),
            tint = iconTint,
        )
    }
}

/**
 * Icon followed by a text label; shows a loading indicator instead while [loading] is true.
 */
@Composable
fun AppIconTextButton(
    modifier: Modifier = Modifier,
    painter: Painter,
    iconSize: Dp = 24.dp,
    iconTint: Color = MaterialTheme.appColors.contentPrimary,
    textId: Int,
    textColor: Color = MaterialTheme.appColors.contentPrimary,
    onClick: (() -> Unit)?,
    loading: Boolean = false
) {
    // The caller's modifier sizes the Box, and both the indicator and the row are centered in it.
    // Switching loading on and off therefore keeps the content in the same spot.
    Box(modifier = modifier) {
        // While loading, the row is not composed at all, so there is nothing to tap until loading
        // is false again.
        if (loading) {
            AppLoadingIndicator(modifier = Modifier.align(Alignment.Center))
        } else {
            // The tap target is only this 48 dp high row, including its 16 dp side padding, not
            // the whole Box. onClick is nullable, and a null value makes a tap call nothing.
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .clickableSingle { onClick?.invoke() }
                    .height(48.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = iconTint
                )

                Spacer(modifier = Modifier.width(8.dp))

                AppBodyText(
                    text = stringResource(id = textId),
                    color = textColor
                )
            }
        }
    }
}

/**
 * Icon-only button on a circular background with a top-end badge or dot.
 */
@Composable
fun AppActionIconButtonWithBadge(
    onClick: () -> Unit,
    iconId: Int,
    contentDescription: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    iconSize: Dp = 24.dp,
    iconPadding: PaddingValues = remember { PaddingValues() },
    badgeCount: Int? = null,
    showDot: Boolean = false,
    iconTint: Color = MaterialTheme.appColors.contentPrimary,
    badgeColor: Color = MaterialTheme.appColors.badgeBackground,
    badgeTextColor: Color = MaterialTheme.appColors.contentPrimary
) {
    // The click and ripple are attached before the caller's modifier, so any size or padding the
    // caller passes lies inside the tappable area. The ripple is unbounded with a 28 dp radius and
    // draws a 56 dp circle, whatever the Box's bounds are.
    Box(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, radius = 28.dp),
                onClick = { onClick() }
            )
            .then(modifier)
    ) {
        // Emitted first, so the circle is drawn behind the icon. Its size comes from a dimension
        // resource and does not depend on iconSize. With the default transparent background,
        // nothing visible is drawn.
        Box(
            modifier = Modifier
                .background(backgroundColor, CircleShape)
                .size(dimensionResource(R.dimen.action_icon_button_size))
                .align(Alignment.Center)
        )

        // The fixed 12 dp horizontal and 8 dp vertical padding come before iconPadding and the
        // size. With the 24 dp default and empty iconPadding, the icon's footprint is 48 by 40 dp,
        // and the outer Box grows to its largest child, this or the circle.
        Icon(
            painter = painterResource(iconId),
            contentDescription = contentDescription,
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .padding(iconPadding)
                .size(iconSize)
                .align(Alignment.Center),
            tint = iconTint,
        )

        // A badge appears only for a positive count; null, zero or a negative count shows nothing.
        // This also applies to the dot, so showDot alone never draws anything.
        if (badgeCount != null && badgeCount > 0) {
            // showDot replaces the numeric badge with a dot; the count is then used only to decide
            // whether anything is shown.
            if (showDot) {
                // The dot is pinned to the top-end corner and shifted 11 dp toward the start and 8
                // dp down.
                AppBadgeDot(
                        modifier =
                                Modifier.align(Alignment.TopEnd)
                                        .offset(x = (-11).dp, y = 8.dp)
                )
            } else {
                // The count badge sits in a 20 dp box at the top-end corner with no offset.
                AppBadge(
                        badgeCount,
                        Modifier.size(20.dp).align(Alignment.TopEnd),
                        badgeColor,
                        badgeTextColor
                )
            }
        }
    }
}

// ── Error buttons ─────────────────

/**
 * Destructive action button (outlined, danger colors).
 */
@Composable
fun AppDangerButton(
        modifier: Modifier = Modifier,
        text: String,
        onClick: () -> Unit,
        enabled: Boolean = true,
        outlined : Boolean = false
) {
    // The border and label use fixed danger color resources whatever enabled is. outlined changes
    // only the height and content padding here, not the font size.
    OutlinedButton(
            onClick = onClick,
            modifier =
                    modifier.height(
                            if (outlined) dimensionResource(R.dimen.button_height_small)
                            else dimensionResource(R.dimen.button_height)
                    ),
            enabled = enabled,
            border = BorderStroke(1.dp, colorResource(R.color.danger_button_border)),
            colors =
                    ButtonDefaults.outlinedButtonColors(
                            contentColor = colorResource(R.color.danger_button_text),
                            backgroundColor = colorResource(R.color.outlined_button_background)
                    ),
            contentPadding = if (outlined) textPadding else ButtonDefaults.ContentPadding
    ) {
        // The style starts from the theme's button typography, with the font family replaced and
        // letter spacing reset; the font size stays the typography's own.
        Text(
                text = text,
                color = colorResource(R.color.danger_button_text),
                style =
                        MaterialTheme.typography.button.copy(
                                fontFamily = Font(R.font.button_font).toFontFamily(),
                                fontStyle = FontStyle.Normal,
                                letterSpacing = 0.sp
                        )
        )
    }
}

// ── Button icon helpers ──────────────────────────────────────

/**
 * Draws the part of a button row that comes before the text for the given icon position.
 */
@Composable
private fun RowScope.buttonIconStart(
    iconPosition: ButtonIconPosition,
    iconSize: Dp,
    icon: Painter,
    tint: Color
) {
    // Works together with buttonIconEnd. For each position the two produce: icon, weight, text,
    // weight, icon-wide gap (ParentStart); icon-wide gap, weight, text, weight, icon (ParentEnd);
    // icon, 8 dp, text (TextStart); or text, icon (TextEnd). Both are RowScope extensions because
    // weighted spacers need RowScope.
    when (iconPosition) {
        ButtonIconPosition.ParentStart -> {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = tint
            )
            // Pairs with the weighted spacer in buttonIconEnd, so any extra width is split evenly
            // on both sides of the label.
            Spacer(modifier = Modifier.weight(1f))
        }
        // The icon itself is drawn by buttonIconEnd; here only the balancing gap and the first
        // weighted spacer go before the label.
        ButtonIconPosition.ParentEnd -> {
            // Keeps the text centered against the icon drawn at the end
            Spacer(modifier = Modifier.width(iconSize))
            // The weighted spacer on the leading side of the label, after the icon-wide gap.
            Spacer(modifier = Modifier.weight(1f))
        }
        // Keeps the icon next to the label instead of at the button's edge; no weighted spacer is
        // used, so both stay grouped.
        ButtonIconPosition.TextStart -> {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = tint
            )
            // iconSpacing is 8 dp, the gap between the icon and the label.
            Spacer(modifier = Modifier.width(iconSpacing))
        }
        // Nothing goes before the text; buttonIconEnd then draws the icon directly after the
        // label, with no spacer.
        ButtonIconPosition.TextEnd -> {}
    }
}

/**
 * Draws the part of a button row that comes after the text for the given icon position.
 */
@Composable
private fun RowScope.buttonIconEnd(
    iconPosition: ButtonIconPosition,
    iconSize: Dp,
    icon: Painter,
    tint: Color = Color.Unspecified
) {
    // tint defaults to Color.Unspecified, which Icon treats as no tint; both calls in this file
    // pass a tint explicitly.
    when (iconPosition) {
        ButtonIconPosition.ParentStart -> {
            // The weighted spacer here matches the one emitted before the label, and the icon-wide
            // gap balances the icon drawn at the start.
            Spacer(modifier = Modifier.weight(1f))
            // Keeps the text centered against the icon drawn at the start
            Spacer(modifier = Modifier.width(iconSize))
        }
        // The icon is drawn at the far end; its width is balanced by the gap buttonIconStart put
        // before the label.
        ButtonIconPosition.ParentEnd -> {
            // Pushes the icon to the end edge, mirroring the weighted spacer emitted before the
            // label.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = tint
            )
        }
        // The icon and its 8 dp gap were already drawn before the label, so nothing follows it.
        ButtonIconPosition.TextStart -> {}
        // The icon directly follows the label with no spacer and no weighted space, so both stay
        // grouped.
        ButtonIconPosition.TextEnd -> {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = tint
            )
        }
    }
}

/** [AppOutlineSocialLoginButton] under the names the login sheet passes. */
@Composable
fun OutlineSocialLoginButton(
        modifier: Modifier = Modifier,
        textRes: Int,
        iconResId: Int,
        iconColor: Color? = null,
        onClick: () -> Unit,
) = AppOutlineSocialLoginButton(modifier = modifier, iconId = iconResId, iconTint = iconColor, textId = textRes, onClick = onClick)

/** [AppUnderlinedTextButton] taking the label as a string resource named textRes. */
@Composable
fun UnderlinedTextButton(
        modifier: Modifier = Modifier,
        textRes: Int,
        textColor: Color = MaterialTheme.appColors.contentPrimary,
        enabled: Boolean = true,
        onClick: () -> Unit,
) = AppUnderlinedTextButton(modifier = modifier, textId = textRes, textColor = textColor, enabled = enabled, onClick = onClick)
