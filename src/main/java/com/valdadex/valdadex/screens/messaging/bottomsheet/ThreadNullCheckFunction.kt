/*
 * Emits a thread to the given collector and then reports whether that thread was null.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import com.valdadex.valdadex.models.messaging.MessageThread
import kotlinx.coroutines.flow.FlowCollector

class ThreadNullCheckFunction {

    suspend operator fun invoke(
        collector: FlowCollector<MessageThread?>,
        it: MessageThread?
    ): Boolean {
        collector.emit(it)
        return it == null
    }
}
