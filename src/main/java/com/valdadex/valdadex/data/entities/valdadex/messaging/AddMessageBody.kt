/*
 * Request body that adds a typed message to a thread; the message text defaults to null.
 */
package com.valdadex.valdadex.data.entities.valdadex.messaging

data class AddMessageBody(
    val type: String,
    val threadId: String,
    val message: String? = null
)
