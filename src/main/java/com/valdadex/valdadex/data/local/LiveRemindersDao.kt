/*
 * Tracks reminder ids in live_reminders. getById emits an empty list when no reminder matches.
 * deleteById is not suspend, so it runs on the calling thread, and Room rejects it on the main
 * thread unless main-thread queries are allowed.
 */
package com.valdadex.valdadex.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.valdadex.valdadex.data.entities.valdadex.live.LiveReminderEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface LiveRemindersDao {

    @Query("SELECT * FROM live_reminders")
    fun get(): Flow<List<LiveReminderEntity>>

    @Query("SELECT * FROM live_reminders WHERE id = :eventId")
    fun getById(eventId: String): Flow<List<LiveReminderEntity>>

    @Insert
    suspend fun insert(reminder: LiveReminderEntity)

    @Insert
    suspend fun insertList(reminders: List<LiveReminderEntity>)

    @Query("DELETE FROM live_reminders WHERE id = :eventId")
    fun deleteById(eventId: String)

    @Query("DELETE FROM live_reminders")
    suspend fun deleteAll()
}
