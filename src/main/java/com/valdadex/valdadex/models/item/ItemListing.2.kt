package com.valdadex.valdadex.models.item

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

open class ItemListing : RealmObject {
    private var _addedToFavourites: RealmInstant? = null
    private var _endDate: RealmInstant? = null
    private var _lastViewed: RealmInstant? = null
    private var _startDate: RealmInstant? = null
    var displayInWishList: Boolean = false
    var isRecommendedLastChance: Boolean = false
    var searchResultOriginString: String? = null
    /**
     * Starts as an empty list because Realm list fields cannot be nullable.
     */
    var recommendedCategories: RealmList<Int> = realmListOf()

    // "err" when there is no end date, null for types 0, 1 and 2, otherwise empty
    private fun preCheckDate(): String? =
        when {
            // Checked before the type, so a listing with no end date yields "err" whatever its
            // type.
            getEndDate() == null -> "err"
            else ->
                when (getType()) {
                    1, 0, 2 -> null
                    else -> ""
                }
        }
}
