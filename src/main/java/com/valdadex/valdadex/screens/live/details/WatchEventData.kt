/*
 * Pairs an event id with a state string that may be null.
 */
package com.valdadex.valdadex.screens.live.details

data class WatchEventData(val eventId: String, val eventState: String?)
