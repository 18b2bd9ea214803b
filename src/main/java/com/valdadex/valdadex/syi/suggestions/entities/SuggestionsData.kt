/*
 * Bundles nullable title and description with attribute records, whose list defaults to empty
 * rather than null.
 */
package com.valdadex.valdadex.syi.suggestions.entities

data class SuggestionsData(
    val title: String? = null,
    val description: String? = null,
    val attributes: List<ContentSuggestionAttributeData> = listOf()
)
