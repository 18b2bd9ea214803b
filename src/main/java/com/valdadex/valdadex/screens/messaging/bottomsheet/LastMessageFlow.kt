/*
 * Turns a flow of thread lists into a flow of the last thread in each list. Each collection
 * subscribes to the upstream and wraps the downstream collector in a LastMessageCollector.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import com.valdadex.valdadex.models.messaging.MessageThread
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastMessageFlow(
    private val upstream: Flow<List<MessageThread>>
) : Flow<MessageThread?> {

    override suspend fun collect(collector: FlowCollector<MessageThread?>) {
        upstream.collect(LastMessageCollector(collector))
    }
}
