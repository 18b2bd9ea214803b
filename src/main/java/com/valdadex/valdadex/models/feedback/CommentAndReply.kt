/*
 * Pairs a comment with its reply; both default to empty strings.
 */
package com.valdadex.valdadex.models.feedback

data class CommentAndReply(
    val comment : String = "",
    val reply : String = ""
)
