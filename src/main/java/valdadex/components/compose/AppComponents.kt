/*
 * Provides a divider whose colour defaults to the palette's divider, and an icon button with three
 * layouts. With showText and a text, icon and label form one clickable row. Otherwise the icon
 * sits in a circle, wrapped either in Material3 IconButton when withRipple is set or in a plain
 * clickable Box. painter defaults to icon and title to contentDescription, so callers may use
 * either name.
 */
package valdadex.components.compose

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A one-pixel line in the divider color. */
@Composable
fun ValdadexDivider(modifier: Modifier = Modifier, thickness: Dp = 1.dp, color: Color = Color.Unspecified) =
    HorizontalDivider(modifier = modifier, thickness = thickness, color = color.takeOrElse { MaterialTheme.appColors.divider })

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
    withRipple: Boolean = true,
    showText: Boolean = false,
    iconSpacing: Dp = 0.dp,
    text: String? = null,
) {
    // With showText the label follows the icon, so the pair is one clickable row, not a fixed-size
    // icon button.
    if (showText && text != null) {
        // The whole row is the click target. The ripple comes from LocalIndication only when
        // withRipple is set, and a disabled row ignores clicks.
        Row(
            modifier = modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = if (withRipple) LocalIndication.current else null,
                enabled = enabled,
                onClick = onClick,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (painter != null) {
                // The icon has no description because the label next to it names it.
                // backgroundColor and borderPadding play no part in this layout.
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = tint.takeOrElse { MaterialTheme.appColors.iconTint },
                )
            }
            // The spacer is drawn even without a painter, so a text-only row still starts with the
            // iconSpacing gap, which defaults to 0.
            Spacer(Modifier.width(iconSpacing))
            // The label always uses the palette's text colour; tint applies only to the icon.
            Text(text = text, color = MaterialTheme.appColors.text)
        }
        // Returning here keeps the circle layouts below from also being composed.
        return
    }
    // Clipping before background makes the fill round. Padding inside the fill grows the circle by
    // borderPadding on each side, so a 24 dp icon with 4 dp padding gives a 32 dp circle. The
    // default Transparent background shows no circle.
    val circle: @Composable () -> Unit = {
        Box(
            modifier = Modifier.clip(CircleShape).background(backgroundColor).padding(borderPadding),
            contentAlignment = Alignment.Center,
        ) {
            if (painter != null) {
                // title becomes the description, so a null title leaves the button unlabelled for
                // screen readers.
                Icon(
                    painter = painter,
                    contentDescription = title,
                    modifier = Modifier.size(iconSize),
                    tint = tint.takeOrElse { MaterialTheme.appColors.iconTint },
                )
            }
        }
    }
    if (withRipple) {
        // IconButton supplies the ripple, the enabled handling and its own sizing around the
        // circle.
        IconButton(onClick = onClick, modifier = modifier, enabled = enabled, content = circle)
    } else {
        // Without a ripple, minimumInteractiveComponentSize keeps the touch target at Material's
        // minimum (48 dp) even when the circle is smaller, and the null indication draws no press
        // feedback.
        Box(
            modifier = modifier
                .minimumInteractiveComponentSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = enabled,
                    onClick = onClick,
                ),
            contentAlignment = Alignment.Center,
        ) {
            circle()
        }
    }
}

