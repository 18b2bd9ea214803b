/*
 * Holds a share url together with the event id and a nullable state string.
 */
package com.valdadex.valdadex.screens.live.details

data class ShareEventData(val url: String, val eventId: String, val eventState: String?)
