/*
 * Switches between a centered progress indicator and the caller's content with a crossfade, driven
 * only by the loading flag; the caller owns that flag, and the content is not composed while
 * loading is true.
 */
package kd

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import valdadex.components.compose.ProgressIndicator

@Composable
fun asyncContent(
    loading: Boolean,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Crossfade(
        targetState = loading,
        modifier = modifier,
        label = "example_async_content"
    ) { isLoading ->
        if (isLoading) {
            // contentModifier sizes only this spinner box, never the content shown after loading.
            Box(
                modifier = contentModifier,
                contentAlignment = Alignment.Center
            ) {
                ProgressIndicator()
            }
        } else {
            content()
        }
    }
}
