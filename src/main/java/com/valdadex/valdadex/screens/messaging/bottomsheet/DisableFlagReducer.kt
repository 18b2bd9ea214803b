/*
 * Reducer that turns off sending in the thread details and leaves every other part of ChatState
 * unchanged.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import app.chat2.ChatState

internal class DisableFlagReducer : (ChatState) -> ChatState {
    override fun invoke(chatState: ChatState): ChatState {
        return chatState.copy(
            threadDetails = chatState.threadDetails.copy(sendEnabled = false)
        )
    }
}
