/*
 * Holds an integer id with its value records, defaulting to zero and an empty list.
 */
package com.valdadex.valdadex.syi.suggestions.entities

data class ContentSuggestionAttributeData(
    val id: Int = 0,
    val values: List<ContentSuggestionAttributeValueData> = listOf()
)
