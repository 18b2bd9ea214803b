/*
 * Groups an optional id, source and suggestions block, each defaulting to null so any may be
 * absent.
 */
package com.valdadex.valdadex.syi.suggestions.entities

data class ContentSuggestionData(
    val id: String? = null,
    val source: ContentSuggestionSourceData? = null,
    val suggestions: SuggestionsData? = null
)
