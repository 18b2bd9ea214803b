/*
 * Returns a copy of a chat state whose messages are replaced by a fresh mutable copy of the given
 * list, with other fields unchanged.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import app.chat2.ChatState
import app.chat2.MessageItem

@Suppress("FunctionName")
object ChatStateUpdater {

    operator fun invoke(it: ChatState, list: List<MessageItem>): ChatState {
        return it.copy(messages = list.toMutableList())
    }
}
