/*
 * Sends each popular-category event to AnalyticsManager with a fixed category and action, and
 * passes trackingId as the third argument.
 */
package com.valdadex.valdadex.screens.start.analytics

import com.valdadex.valdadex.managers.AnalyticsManager

import javax.inject.Inject

class StartAnalyticsImpl @Inject constructor() : StartAnalytics {
    private val popcatCategory = "Start Screen"
    private val popcatAction = "Popcats"

    override fun tagPopCat(trackingId: String) {
        AnalyticsManager.tag(popcatCategory, popcatAction, trackingId)
    }
}
