/*
 * Returns a copy of a chat state whose attached image URI is reset to Uri.EMPTY, leaving other
 * fields unchanged.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import android.net.Uri
import app.chat2.ChatState

@Suppress("FunctionName")
object UriStateClearer {

    operator fun invoke(it: ChatState): ChatState {
        return it.copy(attachedImageUri = Uri.EMPTY)
    }
}
