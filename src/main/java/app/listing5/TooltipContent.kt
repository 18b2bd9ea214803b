/*
 * Draws the photo item used inside a tour tooltip. It forwards the modifier that TourTooltip
 * passes in, whereas the plain path in PhotoItemContent passes an empty Modifier.
 */
package app.listing5

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Photo item shown as the content of the tooltip
 */
internal class TooltipContent(
    private val state: SybeRiaViewState,
    private val index: Int,
    private val itemWidth: Float,
    private val onEvent: (SybeRiaEvent) -> Unit
) {
    @Composable
    fun content(modifier: Modifier) {
        showPhotoItem(
            modifier = modifier,
            state = state,
            index = index,
            itemWidth = itemWidth,
            onEvent = onEvent
        )
    }
}
