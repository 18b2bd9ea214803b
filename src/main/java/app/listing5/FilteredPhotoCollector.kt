package app.listing5

import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters items emitted from source flow, forwarding only TakePhotoEvent instances
 */
class FilteredPhotoCollector(
    private val collector: FlowCollector<TakePhotoEvent>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Other types are dropped silently, and matches keep their source order.
        if (value is TakePhotoEvent) {
            collector.emit(value)
        }
    }
}
