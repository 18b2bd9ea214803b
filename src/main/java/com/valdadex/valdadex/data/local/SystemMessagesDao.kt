/*
 * Reads and writes system_messages as a whole list. getSystemMessages emits again on every change,
 * and inserting a key that is already stored throws under the default abort strategy.
 */
package com.valdadex.valdadex.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.valdadex.valdadex.models.user.SystemMessage
import kotlinx.coroutines.flow.Flow

@Dao
interface SystemMessagesDao {

    @Query("SELECT * FROM system_messages")
    fun getSystemMessages(): Flow<List<SystemMessage>?>

    @Insert
    suspend fun insertSystemMessages(systemMessages: List<SystemMessage>)

    @Query("DELETE FROM system_messages")
    suspend fun deleteSystemMessages()
}
