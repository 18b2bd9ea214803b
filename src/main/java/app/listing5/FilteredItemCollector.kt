package app.listing5

import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters items emitted from source flow, forwarding only ScrollToEndEvent instances
 */
class FilteredItemCollector(
    private val collector: FlowCollector<ScrollToEndEvent>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Other types are dropped silently, and matches keep their source order.
        if (value is ScrollToEndEvent) {
            collector.emit(value)
        }
    }
}
