/*
 * Holds an attribute record with an integer id, linked to its suggestion by a nullable string id.
 */
package com.valdadex.valdadex.syi.suggestions.entities

data class ContentSuggestionAttributesEntity(
    val id: Int = 0,
    val contentSuggestionId: String? = null
)
