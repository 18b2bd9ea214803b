/*
 * Draws content with a rectangle of overlayColor over it. The rectangle's alpha animates between
 * inactiveAlpha and activeAlpha whenever active changes. ValdadexOverlay passes its visibility to
 * Overlay and keeps the default colour and alphas. Its isVisible defaults to visible, so isVisible
 * wins when both are given.
 */
package valdadex.components.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color

@Composable
fun Overlay(
    overlayColor: Color = MaterialTheme.appColors.background,
    inactiveAlpha: Float = 0f,
    activeAlpha: Float = 0.6f,
    active: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // Recomposition with a new target animates from the current alpha rather than jumping to it.
    val alpha by animateFloatAsState(
        targetValue = if (active) activeAlpha else inactiveAlpha,
        label = "app_overlay_alpha",
    )

    Box(
        modifier = modifier
            .drawWithContent {
                drawContent()
                // The rectangle is drawn after the content so it tints on top; at alpha 0 it is
                // invisible.
                drawRect(overlayColor, alpha = alpha)
            },
        content = content,
    )
}

/** [Overlay] that tints over its content while it is visible ([visible] and [isVisible] mean the same). */
@Composable
fun ValdadexOverlay(
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    isVisible: Boolean = visible,
    content: @Composable BoxScope.() -> Unit,
) = Overlay(active = isVisible, modifier = modifier, content = content)
