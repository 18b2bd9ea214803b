/*
 * Unbound mutable property reference to User.items, a RealmList of UserItemListing, with the User
 * passed on each call.
 */
package com.valdadex.valdadex.models.user

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object UserItemsReference : MutablePropertyReference1Impl(
    User::class.java,
    "items",
    "getItems()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as User).items
    }

    /**
     * The element type is erased, so any RealmList passes the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).items = value as RealmList<UserItemListing>
    }
}
