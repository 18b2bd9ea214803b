/*
 * Mutable record of one screen orientation, with its timestamp and session id.
 */
package com.jalvafen.api.analytics.model

data class ScreenOrientationSession(
        var screen_orientation_timestamp: Long = 0L,
        var screen_orientation: String? = null,
        var screen_orientation_session_id: String? = null
)
