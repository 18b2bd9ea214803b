/*
 * Carries a nullable title and thumbnail image string for a suggestion's source.
 */
package com.valdadex.valdadex.syi.suggestions.entities

data class ContentSuggestionSourceData(
    val title: String? = null,
    val thumbnailImage: String? = null
)
