package app.listing5

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters the source flow to emit only ScrollToEndEvent
 */
class FilteredItemFlow(
    private val source: Flow<Any>
) : Flow<ScrollToEndEvent> {
    /**
     * Each collect starts a new collection of source, and values of other types are dropped.
     */
    override suspend fun collect(collector: FlowCollector<ScrollToEndEvent>) {
        source.collect(
            FilteredItemCollector(collector = collector)
        )
    }
}
