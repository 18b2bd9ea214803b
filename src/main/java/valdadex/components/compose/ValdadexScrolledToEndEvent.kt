/*
 * Watches a lazy list's scroll state and calls onScrollToEnd once the list is near its end, or is
 * idle with nothing left to scroll forward. Triggers are debounced, and the watcher restarts
 * whenever a different LazyListState is passed in.
 */
package valdadex.components.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

@Composable
fun ValdadexScrolledToEndEvent(
    lazyListState: LazyListState,
    onScrollToEnd: () -> Unit
) {
    LaunchedEffect(lazyListState) {
        // The combined values are discarded and serve only as triggers. needsScrollToEnd re-reads
        // the state, and the callback fires only after 100 ms with no new trigger.
        combine(
            snapshotFlow { lazyListState.isNearEnd() },
            snapshotFlow { lazyListState.canScrollForward }
        ) { _, _ -> }
            .map { lazyListState.needsScrollToEnd() }
            .debounce(100)
            .filter { it }
            .collect { onScrollToEnd() }
    }
}

// True when the last visible item is within the final five items of the list.
private fun LazyListState.isNearEnd(): Boolean {
    // With 20 items this is true once the last visible index reaches 16. With an empty list it is
    // true, since 0 > −5.
    return (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) > layoutInfo.totalItemsCount - 5
}

private fun LazyListState.canAutoScroll(): Boolean {
    // Also true when every item already fits on screen, so a short list still triggers the
    // callback.
    return !this.isScrollInProgress && !this.canScrollForward
}

private fun LazyListState.needsScrollToEnd(): Boolean = isNearEnd() || canAutoScroll()
