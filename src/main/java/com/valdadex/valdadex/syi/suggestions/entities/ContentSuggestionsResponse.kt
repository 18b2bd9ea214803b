/*
 * Wraps a response whose id, source and suggestions are all nullable and default to null.
 */
package com.valdadex.valdadex.syi.suggestions.entities

data class ContentSuggestionsResponse(
    val id: String? = null,
    val source: ContentSuggestionsSourceData? = null,
    val suggestions: ContentSuggestionsData? = null,
)
