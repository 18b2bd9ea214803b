/*
 * Describes a suggestion source with a nullable title and a nullable thumbnail image string.
 */
package com.valdadex.valdadex.syi.suggestions.entities

data class ContentSuggestionsSourceData(
    val title: String? = null,
    val thumbnailImage: String? = null,
)
