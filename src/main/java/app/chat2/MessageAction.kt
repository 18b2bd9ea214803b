package app.chat2

import com.valdadex.valdadex.models.messaging.MessageActionTypes

/**
 * A button shown under a customer-service message (see MessageViews): its type, whether it is the
 * primary (filled) button, its label and its parameter (e.g. the URL to open).
 */
data class MessageAction(
    val actionType: MessageActionTypes,
    val isPrimary: Boolean = false,
    val text: String = "",
    val actionParameter: String = "",
)
