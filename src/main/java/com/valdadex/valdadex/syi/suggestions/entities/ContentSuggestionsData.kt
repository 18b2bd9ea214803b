/*
 * Holds a title and description, both nullable, plus attribute data, which defaults to an empty
 * list rather than null.
 */
package com.valdadex.valdadex.syi.suggestions.entities

data class ContentSuggestionsData(
    val title: String? = null,
    val description: String? = null,
    val attributes: List<ContentSuggestionAttributeData> = emptyList(),
)
