/*
 * Groups one attribute entity with its values, which default to null rather than an empty list.
 */
package com.valdadex.valdadex.syi.suggestions.entities

data class ContentSuggestionAttribute(
    val data: ContentSuggestionAttributesEntity,
    val values: List<ContentSuggestionAttributeValuesEntity>? = null
)
