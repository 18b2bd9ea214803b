/*
 * Fills a lazy row with state.maxImages slots. Each slot is keyed by its index and drawn by a new
 * PhotoItemContent that shares the same state, width and event handler.
 */
package app.listing5

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Adds an item for each photo to the photos row
 */
internal class PhotosRowContent(
    private val state: SybeRiaViewState,
    private val itemWidth: Float,
    private val onEvent: (SybeRiaEvent) -> Unit
) {
    fun content(scope: LazyListScope) {
        // A maxImages of zero or less adds no items.
        repeat(state.maxImages) { index ->
            scope.item(
                key = index,
                content = {
                    PhotoItemContent(
                        index = index,
                        state = state,
                        itemWidth = itemWidth,
                        onEvent = onEvent
                    ).content(scope = this)
                }
            )
        }
    }
}
