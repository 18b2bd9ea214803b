package com.valdadex.valdadex.models.drafts

import com.valdadex.valdadex.models.attributes.Attribute
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

// Stores draft listing fields; once the object is managed by Realm, each change
// is written through to the stored object.
open class DraftContent : RealmObject {
    var isPickup: Boolean = false
    var isShippingPreselected: Boolean = false
    var price: Int = 0
    var promoCode: String? = null
    var promoCodeEnabled: Boolean = false
    var promoCodeErrorMessage: String? = null
    var promoted: Boolean = false
    var reference: String? = null
    var regionLock: String? = null
    var reserve: Int = 0
    var restart: Boolean = false
    /**
     * Defaults to -1, not 0, so a new draft never starts with the value a listing type stored as 0
     * would have.
     */
    var selectedListingType: Int = -1
    /**
     * Realm list fields must be non-null, so new drafts start with empty lists.
     */
    var shippingSelections: RealmList<DraftShippingSelection> = realmListOf()
    var possibleAttributes: RealmList<Attribute> = realmListOf()
    var selectedSizeCategory: String = ""
}
