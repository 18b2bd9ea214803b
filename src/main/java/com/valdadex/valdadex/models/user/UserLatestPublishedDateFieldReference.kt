/*
 * Unbound mutable property reference to the backing field User._latestPublishedDate; unlike
 * UserLatestPublishedDateReference it holds no receiver, so one shared object serves every User.
 */
package com.valdadex.valdadex.models.user

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object UserLatestPublishedDateFieldReference : MutablePropertyReference1Impl(
    User::class.java,
    "_latestPublishedDate",
    "get_latestPublishedDate()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as User)._latestPublishedDate
    }

    /**
     * A null value throws on the non-null cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User)._latestPublishedDate = value as RealmInstant
    }
}
