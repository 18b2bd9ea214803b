package app.chat

import com.valdadex.valdadex.models.messaging.ChatMessage

/**
 * Holds the chat message that is currently shown.
 * Defaults to no message, so an empty state needs no arguments.
 */
data class ZoomMessageImageState(
    val message: ChatMessage? = null,
)
