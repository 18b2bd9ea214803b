/*
 * Maps a ConfigData onto the Realm Config model and its nested objects, then writes it in the
 * current write transaction with UpdatePolicy.ALL and returns nothing. Nullable source lists
 * become empty Realm lists rather than null. Integrations and staticVideos are always created,
 * with null fields when their source section is missing. versionCheck is the only nested value
 * left null when its source is absent.
 */
package com.valdadex.valdadex.models.config

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import com.valdadex.valdadex.data.entities.valdadex.config.ConfigData

fun MutableRealm.config(data: ConfigData) {
    val config = Config().apply {
        brameLinCost = data.brameLinCost
        dateLastListingDeleted = data.dateLastListingDeleted
        enabledSeason = data.enabledSeason
        firebaseFunctionsRegion = data.firebaseFunctionsRegion
        paynovaIntroductionText = data.paynovaIntroductionText

        versionCheck = data.versionCheck?.let {
            VersionCheck().apply {
                type = it.type
                maintenance = it.maintenance
                version = it.version
                build = it.build
                store = it.store
            }
        }

        // Currencies without a code are skipped
        currencies = data.currencies?.mapNotNull {
            // Returning null from the mapNotNull lambda drops the entry. For example, three
            // currencies with one null code yield a two-element list.
            val code = it.code ?: return@mapNotNull null
            Currency().apply {
                this.code = code
                rate = it.rate
            }
        }?.toRealmList() ?: realmListOf<Currency>()

        // This is built even when data.integrations is null, so Config then holds an Integrations
        // whose four IDs are all null.
        integrations = Integrations().apply {
            facebookAppID = data.integrations?.facebookAppID
            googleLoginClientID = data.integrations?.googleLoginClientID
            klarnaClientID = data.integrations?.klarnaClientID
            klarnaClientEnvironment = data.integrations?.klarnaClientEnvironment
        }

        // Entries are copied without filtering; a null list becomes an empty realmListOf() rather than null.
        outageMessages = data.outageMessages?.map {
            ValdadexOutageMessage().apply {
                severity = it.severity
                heading = it.heading
                body = it.body
                webpageURL = it.webpageURL
            }
        }?.toRealmList() ?: realmListOf<ValdadexOutageMessage>()

        // As with outageMessages, a missing list is stored as empty, not null.
        paynovaCostExamples = data.paynovaCostExamples?.map {
            PaynovaCostExample().apply {
                heading = it.heading
                body = it.body
            }
        }?.toRealmList() ?: realmListOf<PaynovaCostExample>()

        staticVideos = StaticVideos().apply {
            howToSell = data.staticVideos?.howToSell
            howToBuy = data.staticVideos?.howToBuy
        }
    }

    // Stores the config with update mode ALL
    copyToRealm(config, UpdatePolicy.ALL)
}
