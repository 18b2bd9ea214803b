/*
 * Wraps a list of any element type T, empty by default.
 */
package com.valdadex.valdadex.data.entities.valdadex.messaging

data class TranslateMessagesBody<T>(
    val messages: List<T> = emptyList()
)
