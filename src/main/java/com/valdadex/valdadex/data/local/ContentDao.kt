package com.valdadex.valdadex.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valdadex.valdadex.data.entities.valdadex.content.Header
import kotlinx.coroutines.flow.Flow

@Dao
interface ContentDao {

    @Query("SELECT * FROM headers")
    fun getHeaders(): Flow<List<Header>>

    /**
     * Re-queries and emits again whenever the headers table changes; emits null while no header
     * has this id.
     */
    @Query("SELECT * FROM headers WHERE id = :headerId")
    fun getHeader(headerId: String): Flow<Header?>

    /**
     * A header whose id is already stored is replaced by the fetched one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHeaders(headers: List<Header>)

    @Query("DELETE FROM headers")
    suspend fun deleteHeaders()
}
