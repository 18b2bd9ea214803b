/*
 * Draws one photo slot, either wrapped in a tour tooltip or plain. Only index 1 ever calls
 * state.shouldShowTooltip(). When that returns true, TourTooltip is placed at the top, and
 * TooltipContent draws the same photo item with the modifier the tooltip supplies. Every other
 * case calls showPhotoItem directly.
 */
package app.listing5

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.util.isTablet
import app.resources2.ResourceIds2
import app.tour.TourPlacement
import app.tour.TourTooltip

/**
 * Content of a single item in the photos row
 */
internal class PhotoItemContent(
    private val index: Int,
    private val state: SybeRiaViewState,
    private val itemWidth: Float,
    private val onEvent: (SybeRiaEvent) -> Unit
) {
    @Composable
    fun content(scope: LazyItemScope) {
        // Only the second photo shows the tooltip
        val showTooltipForPhoto = if (index == 1) {
            state.shouldShowTooltip()
        } else {
            false
        }
        
        if (index == 1 && showTooltipForPhoto) {
            // A null tooltipTitle or tooltipText becomes an empty string. constrained follows
            // isTablet(), and the analytics tag is a fixed string.
            TourTooltip(
                analyticsTrackerTag = "instant_photo_tooltip_shown",
                text = state.tooltipTitle ?: "",
                description = state.tooltipText ?: "",
                continueText = stringResource(id = ResourceIds2.tooltipContinueText),
                constrained = isTablet(),
                content = { modifier ->
                    TooltipContent(
                        state = state,
                        index = index,
                        itemWidth = itemWidth,
                        onEvent = onEvent
                    ).content(modifier = modifier)
                },
                placement = TourPlacement.TOP
            )
        } else {
            // Non-tooltip slots, including index 1 when shouldShowTooltip() is false, get an empty
            // Modifier.
            showPhotoItem(
                modifier = Modifier,
                state = state,
                index = index,
                itemWidth = itemWidth,
                onEvent = onEvent
            )
        }
    }
}
