/*
 * Groups a configuration payload into nested immutable data classes whose fields are nearly all
 * nullable, so any missing value arrives as null and callers must check each one. Every class
 * carries @Keep so its class and member names survive code shrinking.
 */
package com.valdadex.valdadex.data.entities.valdadex.config

import androidx.annotation.Keep

@Keep
data class ConfigData(
    val versionCheck: VersionCheckData?,
    val integrations: IntegrationsData?,
    val outageMessages: List<ValdadexOutageMessageData>?,
    val dateLastListingDeleted: String?,
    val firebaseFunctionsRegion: String?,
    val paynovaIntroductionText: String?,
    val paynovaCostExamples: List<PaynovaCostExampleData>?,
    val brameLinCost: String?,
    val toggles: TogglesV2Data?,
    val enabledSeason: String?,
    val currencies: List<CurrencyData>?,
    val staticVideos: StaticVideosData?
) {
    /**
     * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
     * toString and copy; it starts null and only code inside ConfigData can assign it.
     */
    var links: Links? = null
        private set

    @Keep
    data class VersionCheckData(
        val type: String?,
        val maintenance: String?,
        val version: String?,
        val build: String?,
        val store: String?
    )

    @Keep
    data class PaynovaCostExampleData(
        val heading: String?,
        val body: String?
    )

    /**
     * Unlike every other field in these classes, rate is a non-nullable Float.
     */
    @Keep
    data class CurrencyData(
        val code: String?,
        val rate: Float
    )

    @Keep
    data class StaticVideosData(
        val howToSell: String?,
        val howToBuy: String?
    )

    @Keep
    data class IntegrationsData(
        val facebookAppID: String?,
        val googleLoginClientID: String?,
        val klarnaClientID: String?,
        val klarnaClientEnvironment: String?
    )

    @Keep
    data class ValdadexOutageMessageData(
        val severity: String?,
        val heading: String?,
        val body: String?,
        val webpageURL: String?
    )
}
