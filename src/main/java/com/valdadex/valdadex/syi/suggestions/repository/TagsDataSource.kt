/*
 * Contract for tag suggestions: fetch by title and category reports success, and stored attributes
 * can be observed by suggestion id or deleted.
 */
package com.valdadex.valdadex.syi.suggestions.repository

import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionAttribute
import kotlinx.coroutines.flow.Flow

interface TagsDataSource {
    suspend fun fetchTagSuggestions(title: String, categoryId: String): Boolean
    suspend fun getTagSuggestionAttribute(id: String): Flow<ContentSuggestionAttribute?>
    suspend fun deleteTagSuggestionAttributes()
}
