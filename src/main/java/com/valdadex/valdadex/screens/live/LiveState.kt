/*
 * UI state holding the live event sections and a refreshing flag, both defaulted.
 */
package com.valdadex.valdadex.screens.live

data class LiveState(
    val liveEventSections: LiveEventSections = LiveEventSections(),
    val isRefreshing: Boolean = false,
)
