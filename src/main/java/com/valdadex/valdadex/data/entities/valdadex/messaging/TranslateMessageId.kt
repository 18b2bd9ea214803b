/*
 * Pairs a message id with its text; both default to empty strings.
 */
package com.valdadex.valdadex.data.entities.valdadex.messaging

data class TranslateMessageId(
    val messageId: String = "",
    val text: String = ""
)
