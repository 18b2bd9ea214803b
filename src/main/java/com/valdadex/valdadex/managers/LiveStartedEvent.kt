/*
 * Live started event with an id and an optional state string.
 */
package com.valdadex.valdadex.managers

data class LiveStartedEvent(
    val id: String,
    val state: String?,
):LiveAnalyticsEvent()
