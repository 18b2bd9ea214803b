package com.valdadex.valdadex.models.drafts

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Represents a payment method available for payment for a listing.
 **/
class DraftPayment : RealmObject {
    /** The payment options offered for a draft. */
    fun interface ListCallback {
        fun onResult(success: Boolean, httpCode: Int, message: String?, payments: List<DraftPayment>)
    }

    /**
     * provider is the primary key, so each provider has at most one stored row.
     */
    @PrimaryKey
    var provider: String = ""
    var name: String = ""
    var isRecommended: Boolean = false
    var isRequired: Boolean = false

    companion object {
        /** Parses a payment option of the API into the store (realm-java form of [draftPayment]). */
        @JvmStatic
        fun fromJson(realm: io.realm.Realm?, json: com.evdelix.apimanager.GsonObject?): DraftPayment? =
            com.valdadex.valdadex.models.modelWrite { draftPayment(api.GsonObjectWrapper(json?.baseObject)) }
    }
}
