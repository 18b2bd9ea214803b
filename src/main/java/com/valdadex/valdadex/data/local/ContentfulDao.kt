/*
 * Stores outage messages in the contentful table. getOutageMessage re-queries on each change but
 * emits only the first row, even when insertAll stored several.
 */
package com.valdadex.valdadex.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.valdadex.valdadex.data.entities.Contentful
import kotlinx.coroutines.flow.Flow

@Dao
interface ContentfulDao {

    @Query("SELECT * FROM contentful LIMIT 1")
    fun getOutageMessage(): Flow<Contentful.OutageMessage>

    @Insert
    suspend fun insertAll(outageMessages: List<Contentful.OutageMessage>)

    @Query("DELETE FROM contentful")
    suspend fun deleteAll()
}
