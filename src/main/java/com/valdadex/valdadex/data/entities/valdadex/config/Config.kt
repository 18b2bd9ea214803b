/*
 * Holds app configuration as nested immutable data classes whose fields are nullable, so any
 * section may be absent and callers must check for null.
 */
package com.valdadex.valdadex.data.entities.valdadex.config

/**
 * Only id has a default, of 0; every other constructor argument must be passed, even if null.
 */
data class Config(
    val id: Int = 0,
    val versionCheck: VersionCheck?,
    val integrations: Integrations?,
    val outageMessages: List<ValdadexOutageMessage>?,
    val dateLastListingDeleted: String?,
    val firebaseFunctionsRegion: String?,
    val paynovaIntroductionText: String?,
    val paynovaCostExamples: List<PaynovaCostExample>?,
    val toggles: TogglesV2?
) {
    /**
     * Declared outside the constructor, so the generated equals, hashCode, copy and toString
     * ignore it; it starts null and only code inside Config can set it.
     */
    var links: Links? = null
        private set

    data class VersionCheck(
        val type: String?,
        val maintenance: String?,
        val version: String?,
        val build: String?,
        val store: String?
    )

    data class Integrations(
        val facebookAppID: String?,
        val googleLoginClientID: String?
    )

    data class ValdadexOutageMessage(
        val severity: String?,
        val heading: String?,
        val body: String?,
        val webpageURL: String?
    )

    data class PaynovaCostExample(
        val heading: String?,
        val body: String?
    )
}
