/*
 * Realm write block that copies the listing into the database and updates its last-viewed stamp.
 * If the copy yields null, nothing is updated.
 */
package com.valdadex.valdadex.screens.listing

import com.valdadex.valdadex.models.item.ItemListing
import app.prefs.copyToRealmOrNull
import realm.RealmWriteScope

class MarkListingViewed(
    private val listing: ItemListing,
) : (RealmWriteScope) -> Unit {
    override operator fun invoke(realm: RealmWriteScope) {
        realm.copyToRealmOrNull(listing)?.updateLastViewed(realm)
    }
}
