package com.valdadex.valdadex.models.campaign

import io.realm.kotlin.types.RealmObject

/**
 * Links have no key, so each campaign keeps its own rows even when texts are equal.
 */
open class CampaignLink : RealmObject {
    var text: String = ""
    var href: String = ""
}
