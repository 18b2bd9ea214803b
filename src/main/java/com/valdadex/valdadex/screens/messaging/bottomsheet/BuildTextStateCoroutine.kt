/*
 * Builds a ChatState that holds only the typed message and its character count.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import app.chat2.ChatState
import app.chat2.ThreadDetails

internal class BuildTextStateCoroutine(
    private val text: String,
    private val count: Int
) {

    suspend fun buildTextState(): ChatState {
        // All other fields take ChatState's defaults, not the current state's values.
        return ChatState(
            threadDetails = ThreadDetails(
                message = text,
                numberOfCharacters = count
            )
        )
    }
}
