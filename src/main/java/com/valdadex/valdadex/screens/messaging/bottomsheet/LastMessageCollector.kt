/*
 * Adapts a collector of single threads so that each emitted thread list is passed on as its last
 * element, or as null when the list is empty.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import com.valdadex.valdadex.models.messaging.MessageThread
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
class LastMessageCollector(
    private val collector: FlowCollector<MessageThread?>
) : FlowCollector<List<MessageThread>> {

    override suspend fun emit(value: List<MessageThread>) {
        collector.emit(value.lastOrNull())
    }
}
