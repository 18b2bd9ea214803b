/*
 * Shows a snackbar pinned to the bottom of a Box. The public BoxScope extension wraps the private
 * row layout in AnimatedVisibility, so callers toggle `visible` and the bar slides up over 300 ms
 * and back down over 200 ms. The row shows the message in the theme's background color on a
 * primary-colored strip. Tapping the message calls onDismiss, and tapping the label block calls
 * onAction. Visibility changes only through the caller's flag.
 */
package valdadex.components.compose

import valdadex.components.compose.AppTheme
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun BoxScope.animatedSnackbar(
    visible: Boolean,
    message: String,
    actionLabel: String?,
    modifier: Modifier = Modifier,
    onAction: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // align(BottomCenter) needs the BoxScope receiver, which is why this is an extension. Offsets
    // of `it` equal the bar's full height, so it starts and ends just below its own resting
    // position.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier.align(Alignment.BottomCenter),
        enter = slideInVertically(
            animationSpec = tween(300),
            initialOffsetY = { it } // come from bottom
        ),
        exit = slideOutVertically(
            animationSpec = tween(200),
            targetOffsetY = { it }
        )
    ) {
        snackbar(
            message = message,
            actionLabel = actionLabel,
            modifier = Modifier.fillMaxWidth(),
            onAction = onAction,
            onDismiss = onDismiss
        )
    }
}

@Composable
private fun snackbar(
    message: String,
    actionLabel: String?,
    modifier: Modifier = Modifier,
    onAction: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    Row(
        modifier = modifier
            .background(AppTheme.colors.primary),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        BoldText(
            modifier = Modifier
                .padding(16.dp)
                .weight(1f, false)
                .clickableSingle(onClick = onDismiss),
            text = message,
            color = AppTheme.colors.background
        )

        // With a null label only the message shows, and onAction can never fire.
        if (actionLabel != null) {
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .clickableSingle(onClick = onAction),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Divider
                VerticalDivider(
                    modifier = Modifier.width(1.dp),
                    color = AppTheme.colors.background
                )
                Spacer(modifier = Modifier.width(16.dp))
                // Label
                BoldText(
                    modifier = Modifier.padding(16.dp),
                    text = actionLabel,
                    color = AppTheme.colors.background
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}
