package com.valdadex.valdadex.models.campaign

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Links are keyed by text, so equal texts share one row.
 */
open class CampaignLink : RealmObject {
    @PrimaryKey
    var text: String = ""
    var href: String = ""
}
