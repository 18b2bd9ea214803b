package com.valdadex.valdadex.models.campaign

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A campaign (see CampaignKt.campaign), stored by its campaign id.
 */
open class Campaign : RealmObject {
    @PrimaryKey
    var campaignId: String? = null
    var title: String? = null
    var headline: String? = null
    var subheadline: String? = null
    var description: String? = null
    var type: String? = null
    var small: String? = null
    var medium: String? = null
    var large: String? = null
    var heroImage: String? = null
    var logo: String? = null
    var links: RealmList<CampaignLink> = realmListOf()
    var ticker: String? = null
    var isSearchable: Boolean = false
    var adUnitId: String? = null
    var isVerified: Boolean = false
    var instagram: CampaignMedia? = null
}
