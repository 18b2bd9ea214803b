/*
 * Room access to warning_labels: two queries return Flows that re-emit when the table changes, and
 * two suspend calls replace or wipe rows.
 */
package com.valdadex.valdadex.syi.labels.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valdadex.valdadex.syi.labels.entities.WarningLabel
import kotlinx.coroutines.flow.Flow

@Dao
interface GaldeTorDao {
    /**
     * One id is checked against both categoryId and attributeId.
     */
    @Query("SELECT * FROM warning_labels WHERE categoryId = :categoryId OR attributeId = :categoryId")
    fun getGaldeTor(categoryId: String) : Flow<List<WarningLabel>>

    @Query("SELECT * FROM warning_labels WHERE attributeId IN (:attributeValueIds)")
    fun getGaldeTor(attributeValueIds: Array<String>) : Flow<List<WarningLabel>>

    /**
     * Rows sharing an attributeId are overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(outageMessages: List<WarningLabel>)

    @Query("DELETE FROM warning_labels")
    suspend fun deleteAll()
}
