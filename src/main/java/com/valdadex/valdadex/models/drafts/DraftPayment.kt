package com.valdadex.valdadex.models.drafts

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Represents a payment method available for payment for a listing.
 **/
class DraftPayment : RealmObject {
    /**
     * provider is the primary key, so each provider has at most one stored row.
     */
    @PrimaryKey
    var provider: String = ""
    var name: String = ""
    var isRecommended: Boolean = false
    var isRequired: Boolean = false
}
