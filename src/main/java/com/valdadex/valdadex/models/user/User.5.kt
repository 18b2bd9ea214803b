package com.valdadex.valdadex.models.user

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

// Realm model. The Realm compiler plugin generates the managed accessors: an unmanaged
// object keeps values in its fields, a managed one writes them through to the database.
open class User : RealmObject {
    var profileImageUrl: String? = null
    var rating: Float = 0f
    /**
     * Every count defaults to zero, so an unmanaged User reads as having no reviews until set.
     */
    var reviewCountHalfNegative: Int = 0
    var reviewCountHalfPositive: Int = 0
    var reviewCountMonthNegative: Int = 0
    var reviewCountMonthPositive: Int = 0
    var reviewCountTotalNegative: Int = 0
    var reviewCountTotalPositive: Int = 0
    var reviewCountUniqueNegative: Int = 0
    var reviewCountUniquePositive: Int = 0
    var reviewCountYearNegative: Int = 0
    var reviewCountYearPositive: Int = 0
    /**
     * Starts empty rather than null, so code can iterate the lists of a fresh unmanaged User
     * without checks.
     */
    var selectedShippingProviders: RealmList<UserSettingsShippingProvider> = realmListOf()
    var sellerSummaries: RealmList<SellerSummary> = realmListOf()
}
