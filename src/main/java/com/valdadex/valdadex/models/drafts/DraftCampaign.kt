package com.valdadex.valdadex.models.drafts

import api.ValueMap

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class DraftCampaign() : RealmObject {
    /** The result of validating a promo code: the campaign it gives, or null. */
    fun interface Callback {
        fun onResult(success: Boolean, message: String?, campaign: DraftCampaign?)
    }

    @PrimaryKey
    var campaignId: Int = 0
    var name: String? = null
    var description: String? = null
    var isCharity: Boolean = false
    var image: DraftCampaignImage? = null

    /**
     * The promo code is kept in name, so it is sent under "code".
     */
    fun asJson(): ValueMap {
        return ValueMap()
            .with("id", campaignId)
            .with("code", name)
    }

    companion object {
        /** The stored campaign of a validated promo code, or null (realm-java form of [draftCampaign]). */
        @JvmStatic
        fun fromPromo(realm: io.realm.Realm?, promoCode: String?): DraftCampaign? =
            com.valdadex.valdadex.models.modelWrite { draftCampaign(promoCode) }

        /** Stores the campaign of a validated promo code (realm-java form of [draftCampaign]). */
        @JvmStatic
        fun fromJson(realm: io.realm.Realm?, knownName: String?, json: com.evdelix.apimanager.GsonObject?): DraftCampaign? =
            com.valdadex.valdadex.models.modelWrite { draftCampaign(knownName, api.GsonObjectWrapper(json?.baseObject)) }
    }
}
