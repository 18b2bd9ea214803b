/*
 * Holds a single message text; the default empty text makes the constructor callable without
 * arguments.
 */
package com.valdadex.valdadex.data.entities.valdadex.messaging

data class TranslateMessage(
    val text: String = ""
)
