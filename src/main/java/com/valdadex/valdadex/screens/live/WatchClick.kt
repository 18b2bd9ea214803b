/*
 * A LiveEventAction subtype carrying an event id and a state string that may be null.
 */
package com.valdadex.valdadex.screens.live

data class WatchClick(val eventId: String, val state: String?): LiveEventAction()
