/*
 * Groups translated feedback entries with their language code and translation provider name.
 */
package com.valdadex.valdadex.data.entities.valdadex.feedback

data class TranslateFeedbackData(
    val feedbacks: List<TranslatedFeedback>,
    val languageCode: String,
    val translationProvider: String
)
