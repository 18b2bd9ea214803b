package com.valdadex.valdadex.models.config

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * The app configuration from the config endpoint (see ConfigKt.config). One row is kept: every
 * save replaces it.
 */
class Config : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var brameLinCost: String? = null
    var dateLastListingDeleted: String? = null
    var enabledSeason: String? = null
    var firebaseFunctionsRegion: String? = null
    var paynovaIntroductionText: String? = null
    var versionCheck: VersionCheck? = null
    var currencies: RealmList<Currency> = realmListOf()
    var integrations: Integrations? = null
    var outageMessages: RealmList<ValdadexOutageMessage> = realmListOf()
    var paynovaCostExamples: RealmList<PaynovaCostExample> = realmListOf()
    var staticVideos: StaticVideos? = null

    companion object {
        /** The rate of [code] in [currencies], or -1 when it has none. */
        @JvmStatic
        fun getRate(code: String?, currencies: List<Currency>): Float =
            currencies.firstOrNull { it.code.equals(code, ignoreCase = true) }?.rate ?: -1f
    }
}
