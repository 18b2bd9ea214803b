/*
 * Holds the list of feedback ids sent as a translation request body.
 */
package com.valdadex.valdadex.data.entities.valdadex.feedback

data class TranslateFeedbackBody(
    val feedbackIds: List<Int>
)
