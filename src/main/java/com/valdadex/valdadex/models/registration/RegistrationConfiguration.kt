/*
 * Realm object holding registration settings: the supported country codes and an optional default
 * country, null until set.
 */
package com.valdadex.valdadex.models.registration

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

open class RegistrationConfiguration : RealmObject {
    var supportedCountries: RealmList<String> = realmListOf()
    var defaultCountryCode: String? = null
}
