/*
 * Draws a circular badge whose number slides and fades horizontally whenever the count changes,
 * plus a plain fixed-size dot variant. The count badge takes its size from its content and the
 * caller's modifier, while the dot is always 7 dp and shows no content. Both fill a circle with
 * theme colours; the count badge lets callers override its text and background colours.
 */
package valdadex.components.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The count is shown as its plain integer text with no clamping or formatting, so large or
 * negative values print in full.
 */
@Composable
fun ValdadexBadge(
    count: Int,
    modifier: Modifier = Modifier,
    textColor: Color = AppTheme.colors.badgeText,
    backgroundColor: Color = AppTheme.colors.badgeBackground,
) {
    // No size is set here, so the circle stretches to the bold text unless the caller's modifier
    // fixes a size.
    Box(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = CircleShape
            )
    ) {
        // Slide direction follows the change: going from 5 to 3, the new number enters from the
        // right (+width) while the old one leaves to the left (−width); going from 3 to 5, both
        // move the other way.
        AnimatedContent(
            targetState = count,
            modifier = Modifier.align(Alignment.Center),
            transitionSpec = {
                if (initialState > targetState) {
                    (slideInHorizontally { width -> width } + fadeIn()) togetherWith
                            (slideOutHorizontally { width -> -width } + fadeOut())
                } else {
                    (slideInHorizontally { width -> -width } + fadeIn()) togetherWith
                            (slideOutHorizontally { width -> width } + fadeOut())
                }
            },
            label = "acme_badge_content_animation"
        ) { targetCount ->
            BoldText(
                text = "$targetCount",
                color = textColor,
                fontSize = 12.sp,
            )
        }
    }
}

@Composable
fun ValdadexBadgeDot(
    modifier: Modifier = Modifier,
) {
    // The size is applied before the background, so the circle always paints exactly 7 dp
    // regardless of the caller's modifier.
    Box(
        modifier = modifier
            .size(7.dp)
            .background(
                color = AppTheme.colors.badgeDot,
                shape = CircleShape
            )
    )
}
