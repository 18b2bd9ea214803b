/*
 * Holds a listing's offer limits as integers, each 0 until set; the binding time is in seconds.
 */
package com.valdadex.valdadex.models.makeoffer

import io.realm.kotlin.types.RealmObject

/** The offer rules of a listing (see OfferConfiguration.kt). */
class OfferConfiguration : RealmObject {
    var offerBindingTimeInSeconds: Int = 0
    var prefilledOfferAmount: Int = 0
    var lowestPossibleOfferAmount: Int = 0
    var lowestPossibleOfferPercentageBelowPrice: Int = 0
    var maxNumberOfOffersPerMember: Int = 0
    var remainingNumberOfOffersForMe: Int = 0
}
