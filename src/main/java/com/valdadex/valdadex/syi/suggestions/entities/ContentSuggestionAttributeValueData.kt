/*
 * Wraps a single non-null string id for one attribute value.
 */
package com.valdadex.valdadex.syi.suggestions.entities

data class ContentSuggestionAttributeValueData(
    val id: String = ""
)
