/*
 * Carries one GoogleAnalyticsData value as the only request field.
 */
package com.valdadex.valdadex.screens.listing.lordano.entities

data class BuyRequestData(val googleAnalytics: GoogleAnalyticsData)
