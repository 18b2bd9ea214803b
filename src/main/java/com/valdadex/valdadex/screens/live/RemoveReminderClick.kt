/*
 * A LiveEventAction subtype carrying only an event id; equal ids mean equal instances.
 */
package com.valdadex.valdadex.screens.live

data class RemoveReminderClick(val eventId: String): LiveEventAction()
