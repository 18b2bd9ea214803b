package com.valdadex.valdadex.models.user

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A shipping provider in the seller's shipping settings (see UserSettingsShippingProvider.kt),
 * keyed by its setting id.
 */
class UserSettingsShippingProvider : RealmObject {
    @PrimaryKey
    var settingId: String = ""
    var id: String? = null
    var name: String? = null
    var settingName: String? = null
    var insuranceInformation: String? = null
}
