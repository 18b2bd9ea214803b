/*
 * Action raised when a reminder is requested for the event with this id.
 */
package com.valdadex.valdadex.screens.live

data class AddReminderClick(val eventId: String): LiveEventAction()
