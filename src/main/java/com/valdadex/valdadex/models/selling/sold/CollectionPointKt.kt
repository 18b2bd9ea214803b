/*
 * Turns a collection point response into a stored CollectionPoint inside a Realm write scope,
 * copying its display name and address fields and returning null when there is nothing usable to
 * store.
 */
package com.valdadex.valdadex.models.selling.sold

import realm.RealmWriteScope
import realm.WriteMode

import com.valdadex.valdadex.data.entities.valdadex.sell.CollectionPointResponse

fun RealmWriteScope.collectionPoint(data: CollectionPointResponse?): CollectionPoint? {
    if (data == null) return null
    // A response without an id also yields null, so callers get null both for a missing response
    // and for a keyless one.
    val id = data.id ?: return null

    val target = CollectionPoint()
    target.id = id
    target.displayName = data.displayName
    target.streetName = data.streetName
    target.town = data.town
    target.zipCode = data.zipCode
    target.countryCode = data.countryCode

    return this.copyToRealm(target, WriteMode.ALL) as CollectionPoint

}
