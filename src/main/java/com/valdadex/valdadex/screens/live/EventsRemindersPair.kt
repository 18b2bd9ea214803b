/*
 * Bundles a list of live events with the saved reminder entities.
 */
package com.valdadex.valdadex.screens.live

import com.valdadex.valdadex.data.entities.valdadex.live.LiveReminderEntity
import com.valdadex.valdadex.models.live.LiveEvent

data class EventsRemindersPair(
    val events: List<LiveEvent>,
    val reminders: List<LiveReminderEntity>
)
