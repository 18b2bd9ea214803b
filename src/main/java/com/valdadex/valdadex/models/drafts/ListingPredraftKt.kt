/*
 * Creates and stores a predraft stamped with the current time.
 */
package com.valdadex.valdadex.models.drafts

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

import java.util.Date

fun MutableRealm.listingPredraft(predraftId: String): ListingPredraft {
    val predraft = ListingPredraft()
    predraft.id = predraftId
    predraft.created = Date()
    // An existing predraft with this id is overwritten, restarting its expiry clock.
    return this.copyToRealm(predraft, updatePolicy = UpdatePolicy.ALL)
}
