/*
 * Stores the selling configuration as one row: sellConfig maps the API data into new Realm objects
 * and writes them with UpdatePolicy.ALL, so a second write overwrites the row with the same
 * primary key.
 */
package com.valdadex.valdadex.models.selling.config

import com.valdadex.valdadex.data.entities.valdadex.sell.config.SellConfigData
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/** The selling configuration: the countries, languages and regions a listing can have. One row. */
class SellConfig : RealmObject {
    /**
     * sellConfig never sets the id, so every write uses key 0 and replaces the previous row.
     */
    @PrimaryKey
    var id: Int = 0
    var fromCountries: RealmList<FromCountry> = realmListOf()
    var languages: RealmList<Language> = realmListOf()
    var regions: RealmList<Region> = realmListOf()
}

/** Stores [data] as the selling configuration, replacing the one stored before. */
fun MutableRealm.sellConfig(data: SellConfigData): SellConfig =
    copyToRealm(SellConfig().apply {
        // Each new FromCountry and Language gets only the id from the data.
        fromCountries = data.fromCountries.map { FromCountry().apply { id = it.id } }.toRealmList()
        languages = data.languages.map { Language().apply { id = it.id } }.toRealmList()
        // Regions also keep the display name and the expandableTo list.
        regions = data.regions.map { region ->
            Region().apply {
                id = region.id
                displayName = region.displayName
                expandableTo = region.expandableTo.toRealmList()
            }
        }.toRealmList()
    }, UpdatePolicy.ALL)
