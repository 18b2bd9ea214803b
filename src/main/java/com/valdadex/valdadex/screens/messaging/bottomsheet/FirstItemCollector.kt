/*
 * Forwards only the first element of each emitted list to the wrapped collector; empty lists are
 * skipped and emit nothing.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import kotlinx.coroutines.flow.FlowCollector

class FirstItemCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<List<T>> {

    override suspend fun emit(value: List<T>) {
        val firstItem = value.firstOrNull()
        firstItem?.let { collector.emit(it) }
    }
}
