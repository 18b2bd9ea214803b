/*
 * Declares one call that reports a popular-category event by trackingId.
 */
package com.valdadex.valdadex.screens.start.analytics

interface StartAnalytics {
    fun tagPopCat(trackingId: String)
}
