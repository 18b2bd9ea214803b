/*
 * Share event with an id, an optional state and an optional app package.
 */
package com.valdadex.valdadex.managers

data class LiveSharedEvent(
    val id: String,
    val state: String?,
    val appPackage: String?,
): LiveAnalyticsEvent()
