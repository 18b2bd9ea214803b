package com.valdadex.valdadex.managers

/**
 * Single-method contract. Callers get no result back from logging an event.
 */
interface FirebaseTrackingManager {
    /**
     * Logs a live analytics event.
     */

    fun logLiveEvent(event: LiveAnalyticsEvent)
}
