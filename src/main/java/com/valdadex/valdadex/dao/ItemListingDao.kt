/*
 * Looks up ItemListing records by id in an injected Realm, synchronously as all matches or
 * asynchronously as the first.
 */
package com.valdadex.valdadex.dao

import com.valdadex.valdadex.models.item.ItemListing

import io.realm.Realm
import io.realm.RealmResults

import javax.inject.Inject

class ItemListingDao @Inject constructor(val realm: Realm) {
    fun findById(itemListingId: Int): RealmResults<ItemListing> = realm
        .where(ItemListing::class.java)
        .equalTo("id", itemListingId)
        .findAll()

    /**
     * Returns an unloaded placeholder right away, which is filled in when the background query
     * finishes.
     */
    fun findByIdAsync(itemListingId: Int?): ItemListing = realm
        .where(ItemListing::class.java)
        .equalTo("id", itemListingId)
        .findFirstAsync()
}
