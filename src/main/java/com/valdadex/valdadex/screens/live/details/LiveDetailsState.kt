package com.valdadex.valdadex.screens.live.details

/**
 * By default: no data yet, not refreshing, and no reminder.
 */
data class LiveDetailsState(
    val data: LiveDetailsData? = null,
    val isRefreshing: Boolean = false,
    val hasReminder: Boolean = false
)
