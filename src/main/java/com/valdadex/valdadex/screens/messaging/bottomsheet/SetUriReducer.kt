/*
 * Reducer that stores the given image Uri as the chat's attachment and changes nothing else.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import android.net.Uri
import app.chat2.ChatState

internal class SetUriReducer(
    private val uri: Uri
) : (ChatState) -> ChatState {

    override fun invoke(chatState: ChatState): ChatState {
        return chatState.copy(attachedImageUri = uri)
    }
}
