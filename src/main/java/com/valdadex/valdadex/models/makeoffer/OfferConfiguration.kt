/*
 * Builds an OfferConfiguration from a JSON wrapper and copies it into the realm inside the current
 * write transaction. It returns null when there is no wrapper or the wrapper holds no element.
 */
package com.valdadex.valdadex.models.makeoffer

import api.GsonObjectWrapper
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

fun MutableRealm.offerConfiguration(json: GsonObjectWrapper?): OfferConfiguration? {
    if (json == null) return null
    if (json.getElement() == null) return null

    val configuration = OfferConfiguration().apply {
        // Any key missing from the payload becomes 0, so a zero limit cannot be told apart from an
        // absent one.
        offerBindingTimeInSeconds = json.getInt("offerBindingTimeInSeconds", 0)
        prefilledOfferAmount = json.getInt("prefilledOfferAmount", 0)
        lowestPossibleOfferAmount = json.getInt("lowestPossibleOfferAmount", 0)
        lowestPossibleOfferPercentageBelowPrice = json.getInt("lowestPossibleOfferPercentageBelowPrice", 0)
        maxNumberOfOffersPerMember = json.getInt("maxNumberOfOffersPerMember", 0)
        remainingNumberOfOffersForMe = json.getInt("remainingNumberOfOffersForMe", 0)
    }

    // The managed copy is returned, not the unmanaged object built above.
    return copyToRealm(configuration, UpdatePolicy.ALL)
}
