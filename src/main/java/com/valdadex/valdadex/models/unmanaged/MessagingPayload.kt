/*
 * Sender details for a messaging push, decoded by Gson from the messaging object: thread, sender
 * id and alias.
 */
package com.valdadex.valdadex.models.unmanaged

import com.google.gson.annotations.SerializedName as JsonField

data class MessagingPayload(
    @JsonField("threadId")
    val threadId: String,

    @JsonField("senderId")
    val senderId: Long,

    @JsonField("senderAlias")
    val senderAlias: String
)
