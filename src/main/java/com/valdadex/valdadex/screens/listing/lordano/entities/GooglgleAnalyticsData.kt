/*
 * Holds an analytics client id and a set of tracking ids, each with a default.
 */
package com.valdadex.valdadex.screens.listing.lordano.entities

import com.valdadex.valdadex.managers.AnalyticsManager

data class GooglgleAnalyticsData(
    val clientId: String = AnalyticsManager.gAClientId,
    val trackingIds: Array<String> = arrayOf("UA-00000000-1", "UA-00000000-2")
)
