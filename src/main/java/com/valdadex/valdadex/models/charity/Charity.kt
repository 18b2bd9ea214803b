package com.valdadex.valdadex.models.charity

import com.valdadex.valdadex.models.wrapped
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A charity that a listing can be sold for (see CharityKt.charity), found by its campaign code.
 */
class Charity : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var lastUpdated: Long = 0
    var name: String? = null
    var campaignCode: String? = null
    var forcedPaymentOption: String? = null
    var isForceFreeShipping: Boolean = false
    var sponsoredShippingProviders: RealmList<String> = realmListOf()

    /** The result of fetching the charities (CharityManager.fetchCharities). */
    fun interface Callback {
        fun onResult(success: Boolean, statusCode: Int, errorCode: String?, message: String?)
    }

    companion object {
        /** Parses and stores a charity of the API (realm-java form of [charity]). */
        @JvmStatic
        fun fromJson(json: com.evdelix.apimanager.GsonObject?, realm: io.realm.Realm?): Charity? =
            com.valdadex.valdadex.models.modelWrite { charity(json.wrapped()) }
    }
}
