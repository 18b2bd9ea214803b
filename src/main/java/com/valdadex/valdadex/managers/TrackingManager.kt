package com.valdadex.valdadex.managers

/**
 * The tracking events the app reports. Implementations decide where each event is sent.
 */
interface TrackingManager {
    /**
     * Tracks an app launch
     */
    fun trackAppLaunch()

    /**
     * Tracks a view of the home screen
     */
    fun trackHome()

    /**
     * Tracks when a listing is viewed
     * @param currentProductId id of the current product listing
     * @param displayPrice price shown for the listing
     */
    fun trackViewListing(currentProductId: String, displayPrice: String)

    /**
     * Tracks when the deeplink is opened
     * @param url deeplink
     */
    fun trackDeeplink(url: String)
}
