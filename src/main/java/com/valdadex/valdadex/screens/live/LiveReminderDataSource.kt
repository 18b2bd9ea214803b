package com.valdadex.valdadex.screens.live

import com.valdadex.valdadex.data.entities.valdadex.live.LiveReminderEntity
import kotlinx.coroutines.flow.Flow

/**
 * Reminders are keyed by event id. fetchReminders returns nothing, so its results are read from
 * the Flows returned by get and hasReminder.
 */
interface LiveReminderDataSource {

    /**
     * Fetches all reminders that the user has selected.
     *
     * You can listen for changes on [get] and [hasReminder] and alter the UI accordingly.
     */
    suspend fun fetchReminders()

    /**
     * Deletes all reminders
     */
    suspend fun deleteAll()

    /**
     * Call this method to catch live updates about the reminders
     */
    fun get(): Flow<List<LiveReminderEntity>>

    /**
     * Call this method to check whether the user set a reminder for `eventId`
     */
    fun hasReminder(eventId: String): Flow<Boolean>

    /**
     * Call this method to add a reminder for `eventId`
     */
    suspend fun add(eventId: String): String

    /**
     * Call this method to remove a reminder for `eventId`
     */
    suspend fun remove(eventId: String): String
}
