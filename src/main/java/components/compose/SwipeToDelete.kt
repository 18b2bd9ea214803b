/*
 * Wraps a row of content in a Material 3 swipe-to-dismiss box that only accepts end-to-start
 * swipes, paints a delete background behind it, and animates the row away once the swipe is
 * accepted. Accepting the swipe flips the local isSwiped flag. That flag both fires
 * onSwipedEndToStart and hides the row. Setting enabled to true later resets the swipe state,
 * shows the row again and reports through onDismissed. The dismiss threshold is a fixed share of
 * the screen width rather than of the row width.
 */
package components.compose

import android.content.res.Configuration
import app.resources2.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import valdadex.components.compose.AppTheme

@ExperimentalMaterial3Api
@Composable
public fun swipeToDeleteContainer(
    modifier: Modifier = Modifier,
    onSwipedEndToStart: () -> Unit,
    durationMillis: Int = 400,
    enabled: Boolean = false,
    onDismissed: () -> Unit = {},
    content: @Composable RowScope.() -> Unit
) {
    var isSwiped: Boolean by remember { mutableStateOf(false) }
    // Only EndToStart and Settled are accepted, and each syncs isSwiped. Returning false for
    // StartToEnd makes the box spring back instead of settling there.
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = { dismissValue ->
            when (dismissValue) {
                SwipeToDismissBoxValue.EndToStart -> {
                    isSwiped = true
                    true
                }

                SwipeToDismissBoxValue.Settled -> {
                    isSwiped = false
                    true
                }

                else -> false
            }
        },
        positionalThreshold = swipeDismissThreshold()
    )

    // Keyed on isSwiped, so the callback fires once per false-to-true change, not on every
    // recomposition while the row stays swiped.
    LaunchedEffect(key1 = isSwiped) {
        if (isSwiped) {
            onSwipedEndToStart.invoke()
        }
    }

    // Runs on first composition and on every change of enabled, but acts only when enabled is true
    // and the box is not settled. reset() suspends until the box is settled, and only then is the
    // row made visible again.
    LaunchedEffect(key1 = enabled) {
        if (enabled && dismissState.currentValue != SwipeToDismissBoxValue.Settled) {
            dismissState.reset()
            isSwiped = false
            onDismissed.invoke()
        }
    }

    // The exit waits half the duration, then shrinks and fades over the other half. With the
    // default 400 ms, the swipe finishes during the first 200 ms and the row collapses over the
    // next 200 ms. The enter animation has no delay and takes 200 ms.
    AnimatedVisibility(
        visible = !isSwiped,
        modifier = modifier,
        enter =
            expandVertically(
                animationSpec = tween(durationMillis / 2)
            ) + fadeIn(
                animationSpec = tween(durationMillis / 2)
            ),
        exit =
            shrinkVertically(
                animationSpec = tween(
                    durationMillis / 2,
                    delayMillis = durationMillis / 2
                )
            ) + fadeOut(
                animationSpec = tween(
                    durationMillis / 2,
                    delayMillis = durationMillis / 2
                )
            )
    ) {
        SwipeToDismissBox(
            state = dismissState,
            backgroundContent = {
                if (dismissState.dismissDirection == SwipeToDismissBoxValue.EndToStart) {
                    deleteBackground(dismissState)
                }
            },
            enableDismissFromStartToEnd = false,
            enableDismissFromEndToStart = true,
            content = content
        )
    }
}

@ExperimentalMaterial3Api
@Composable
private fun deleteBackground(dismissState: SwipeToDismissBoxState) {
    // Any other direction gives Color.Unspecified, which leaves the background unpainted.
    val color =
        if (dismissState.dismissDirection == SwipeToDismissBoxValue.EndToStart) {
            AppTheme.colors.deleteBackground
        } else Color.Unspecified

    // CenterEnd places the icon on the side that an end-to-start swipe uncovers.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = color)
            .padding(16.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        Icon(
            painterResource(R.drawable.ic_delete),
            contentDescription = null,
            modifier = Modifier.size(21.dp),
            tint = AppTheme.colors.deleteIconTint
        )
    }
}

/**
 * Returns a positionalThreshold that ignores the distance it is passed and always answers 75% of
 * the screen width in pixels. For example, a 400 dp screen gives 300 dp, which is 750 px at
 * density 2.5. Remembering on density and threshold keeps the same lambda across recompositions
 * until either value changes.
 */
@Composable
@ExperimentalMaterial3Api
private fun swipeDismissThreshold(): (Float) -> Float {
    val density = LocalDensity.current
    val configuration: Configuration = LocalConfiguration.current

    val screenWidthDp = configuration.screenWidthDp
    val threshold = (screenWidthDp * 0.75f).dp
    return remember(density, threshold) {
        { with(density) { threshold.toPx() } }
    }
}
