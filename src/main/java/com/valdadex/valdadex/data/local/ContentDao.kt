package com.valdadex.valdadex.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.valdadex.valdadex.data.entities.valdadex.content.Header
import kotlinx.coroutines.flow.Flow

@Dao
interface ContentDao {

    @Query("SELECT * FROM headers")
    fun getHeaders(): Flow<List<Header>>

    /**
     * Re-queries and emits again whenever the headers table changes.
     */
    @Query("SELECT * FROM headers WHERE id = :headerId")
    fun getHeader(headerId: String): Flow<Header>

    /**
     * The whole batch aborts if any header id is already stored.
     */
    @Insert
    suspend fun insertHeaders(headers: List<Header>)

    @Query("DELETE FROM headers")
    suspend fun deleteHeaders()
}
