package com.valdadex.valdadex.models.drafts

import api.ValueMap

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class DraftCampaign() : RealmObject {
    @PrimaryKey
    var campaignId: Int = 0
    var name: String? = null
    var description: String? = null
    var isCharity: Boolean = false

    /**
     * The promo code is kept in name, so it is sent under "code".
     */
    fun asJson(): ValueMap {
        return ValueMap()
            .with("id", campaignId)
            .with("code", name)
    }
}
