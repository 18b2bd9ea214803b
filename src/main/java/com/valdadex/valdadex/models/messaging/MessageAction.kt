package com.valdadex.valdadex.models.messaging

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * A button on a customer-service chat message: its type (see MessageActionTypes), label and
 * parameter (e.g. the URL to open).
 */
class MessageAction : EmbeddedRealmObject {
    var actionType: String = ""
    var isPrimary: Boolean = false
    var text: String = ""
    var actionParameter: String = ""

    val type: MessageActionTypes get() = MessageActionTypes.from(actionType)
}

fun messageAction(actionType: String, isPrimary: Boolean, text: String, actionParameter: String): MessageAction =
    MessageAction().apply {
        this.actionType = actionType
        this.isPrimary = isPrimary
        this.text = text
        this.actionParameter = actionParameter
    }
