package app.listing5

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters the source flow to emit only TakePhotoEvent
 */
class FilteredPhotoFlow(
    private val source: Flow<Any>
) : Flow<TakePhotoEvent> {
    /**
     * Each collect starts a new collection of source, and values of other types are dropped.
     */
    override suspend fun collect(collector: FlowCollector<TakePhotoEvent>) {
        source.collect(
            FilteredPhotoCollector(collector = collector)
        )
    }
}
