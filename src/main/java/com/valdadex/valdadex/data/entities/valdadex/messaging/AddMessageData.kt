/*
 * Wraps the message id returned after a message is added.
 */
package com.valdadex.valdadex.data.entities.valdadex.messaging

data class AddMessageData(val messageId: String)
