/*
 * Live analytics event carrying the id of an added reminder.
 */
package com.valdadex.valdadex.managers

data class LiveReminderAddedEvent(
    val id: String
) :LiveAnalyticsEvent()
