/*
 * Live analytics event carrying the id of a removed reminder.
 */
package com.valdadex.valdadex.managers

data class LiveReminderRemovedEvent(
    val id: String
) :LiveAnalyticsEvent()
