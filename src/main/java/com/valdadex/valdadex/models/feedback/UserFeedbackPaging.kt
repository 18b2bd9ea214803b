/*
 * Paging counts plus integer-keyed feedback to translate; the counts default to zero and the map
 * to empty.
 */
package com.valdadex.valdadex.models.feedback


data class UserFeedbackPaging(
    val totalCount : Int = 0,
    val blockedCount : Int = 0,
    val feedbackToTranslate : Map< Int, CommentAndReply > = mutableMapOf()
)
