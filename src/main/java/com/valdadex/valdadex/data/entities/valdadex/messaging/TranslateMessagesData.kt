/*
 * Bundles message texts with a language code and provider string, all defaulting to empty.
 */
package com.valdadex.valdadex.data.entities.valdadex.messaging

data class TranslateMessagesData(
    val messages: List<TranslateMessage> = emptyList(),
    val languageCode: String = "",
    val translationProvider: String = ""
)
