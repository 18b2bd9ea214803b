/*
 * Holds a suggestion record whose string id defaults to empty; its title, description and
 * thumbnail are nullable.
 */
package com.valdadex.valdadex.syi.suggestions.entities

data class ContentSuggestionsEntity(
    val id: String = "",

    val title: String? = null,
    val description: String? = null,
    val thumbnailImage: String? = null,
)
