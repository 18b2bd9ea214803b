/*
 * One feedback entry, identified by id, with its comment and reply text.
 */
package com.valdadex.valdadex.data.entities.valdadex.feedback

data class TranslatedFeedback(
    val id: Int,
    val comment: String,
    val reply: String
)
