/*
 * Clears the attached image by setting it to Uri.EMPTY rather than null and leaves the rest of
 * ChatState as it is.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import android.net.Uri
import app.chat2.ChatState

internal class ResetUriReducer : (ChatState) -> ChatState {
    override fun invoke(chatState: ChatState): ChatState {
        return chatState.copy(attachedImageUri = Uri.EMPTY)
    }
}
