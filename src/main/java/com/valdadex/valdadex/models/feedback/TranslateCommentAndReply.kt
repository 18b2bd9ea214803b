/*
 * Holds the language codes for a comment and its reply, both defaulting to empty.
 */
package com.valdadex.valdadex.models.feedback

data class TranslateCommentAndReply(
    val commentLanguageCode : String = "",
    val replyLanguageCode : String = ""
)
