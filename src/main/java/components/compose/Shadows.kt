/*
 * Draws a soft gradient shadow over whatever area the caller's modifier gives it, fading from
 * transparent into the theme's shadow color.
 */
package components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import valdadex.components.compose.appColors

// Vertical gradient from transparent to a faint shadow color
@Composable
fun ShadowUp(
    modifier: Modifier,
) {
    // A Spacer draws nothing and has no size of its own, so the modifier must set both. The
    // gradient runs from transparent at the top to shadow at 10% alpha at the bottom.
    Spacer(
        modifier = modifier
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.Transparent,
                        MaterialTheme.appColors.shadow.copy(alpha = 0.1f)
                    )
                )
            )
    )
}
