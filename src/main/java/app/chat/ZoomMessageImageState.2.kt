package app.chat

import com.valdadex.valdadex.models.messaging.ChatMessage

/**
 * Holds the chat message that is currently shown.
 */
data class ZoomMessageImageState(val message: ChatMessage? = null)
