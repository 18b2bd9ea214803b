/*
 * Room row in live_reminders that holds only a reminder id.
 */
package com.valdadex.valdadex.data.entities.valdadex.live

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "live_reminders")
class LiveReminderEntity(
    @PrimaryKey
    val id: String = ""
)
