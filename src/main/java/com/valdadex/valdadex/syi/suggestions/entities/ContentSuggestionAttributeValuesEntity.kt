/*
 * Holds one attribute value: a string id, plus the integer id of its owning attribute; they
 * default to empty and zero.
 */
package com.valdadex.valdadex.syi.suggestions.entities

data class ContentSuggestionAttributeValuesEntity(
    val id: String = "",
    val contentSuggestionAttributeId: Int = 0
)
