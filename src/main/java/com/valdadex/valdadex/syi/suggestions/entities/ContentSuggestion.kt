/*
 * Pairs one suggestion entity with its attributes; the attributes default to null, not an empty
 * list.
 */
package com.valdadex.valdadex.syi.suggestions.entities

data class ContentSuggestion(
    val data: ContentSuggestionsEntity,
    val attributes: List<ContentSuggestionAttribute>? = null
)
