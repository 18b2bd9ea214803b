/*
 * Adapts a flow of lists into a flow of their first elements; it collects upstream through
 * FirstItemCollector, so empty lists emit nothing.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFirstItemFlow<T>(
    private val flow: Flow<List<T>>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(FirstItemCollector(collector))
    }
}
