/*
 * Defines a Realm-stored record, keyed by a string, that holds a list of item listings, a
 * next-page value and an update time. The write-scope helper creates a record for a given key and
 * stores it in the caller's write scope.
 */
package com.valdadex.valdadex.models.item

import realm.RealmWriteScope
import realm.WriteMode
import app.realm.util.RealmInstantDelegates
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date

fun RealmWriteScope.endlessItems(key: String): EndlessItems? {
    val endlessItems = EndlessItems()
    endlessItems.key = key
    // Only the key is set here, so the stored record starts with an empty listing list, an empty
    // nextPage and the creation time as its update time.
    return copyToRealm(endlessItems, WriteMode.ALL)
}

class EndlessItems: RealmObject {
    @PrimaryKey
    var key = ""
    var itemListings: RealmList<ItemListing> = realmListOf()
    var nextPage = ""
    /**
     * This defaults to the moment the object is built, so a freshly made record counts as just
     * updated.
     */
    private var _updatedAt: RealmInstant? = RealmInstant.now()

    // Stored as _updatedAt, exposed as a Date
    @Ignore
    var updatedAt: Date? by RealmInstantDelegates.nullableInstant(::_updatedAt)

}
