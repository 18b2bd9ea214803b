/*
 * Room DAO that reads and writes content suggestions, their attributes and the attribute values.
 * Reads return Flows that Room re-emits when the table changes. Inserts replace conflicting rows.
 * One delete clears attribute rows.
 */
package com.valdadex.valdadex.syi.suggestions.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestion
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionAttribute
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionAttributeValuesEntity
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionAttributesEntity
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionsEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ContentSuggestionsDao {

    /**
     * Emits null while no row has this id, and emits again after later inserts.
     */
    @Query("SELECT * FROM content_suggestions WHERE id = :id")
    fun getSuggestion(id: String): Flow<ContentSuggestion?>

    /**
     * The id is matched against suggestion_id, so the argument is a suggestion id, not an
     * attribute id.
     */
    @Query("SELECT * FROM content_suggestion_attributes WHERE suggestion_id = :id")
    fun getSuggestionAttribute(id: String): Flow<ContentSuggestionAttribute?>

    /**
     * With REPLACE, inserting a row whose key already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllSuggestions(entries: List<ContentSuggestionsEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllAttributes(entries: List<ContentSuggestionAttributesEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllValues(entries: List<ContentSuggestionAttributeValuesEntity>)

    /**
     * Removes every attribute row that has a suggestion_id. Rows whose suggestion_id is NULL are
     * kept.
     */
    @Query("DELETE FROM content_suggestion_attributes WHERE suggestion_id IS NOT NULL")
    suspend fun deleteTagSuggestionAttributes()
}
