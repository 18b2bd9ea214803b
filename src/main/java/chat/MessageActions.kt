package chat

import com.valdadex.valdadex.models.messaging.MessageActionTypes

/**
 * Tappable action attached to a chat message.
 */
data class MessageActions(

    val actionType: MessageActionTypes = MessageActionTypes.UNKNOWN,
    val isPrimary: Boolean = false,
    val text: String = "",
    val actionParameter: String = ""
)
