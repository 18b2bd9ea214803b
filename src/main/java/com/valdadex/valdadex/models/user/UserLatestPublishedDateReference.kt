/*
 * Bound mutable property reference to User._latestPublishedDate: each instance keeps the User
 * given at construction, so get and set take no receiver.
 */
package com.valdadex.valdadex.models.user

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference0Impl

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER")
internal class UserLatestPublishedDateReference(
    receiver: Any?,
) : MutablePropertyReference0Impl(
    receiver,
    User::class.java,
    "_latestPublishedDate",
    "get_latestPublishedDate()Lio/realm/kotlin/types/RealmInstant;",
    0
) {

    override fun get(): Any? {
        return (receiver as User)._latestPublishedDate
    }

    /**
     * Only a RealmInstant is accepted; null throws on the cast.
     */
    override fun set(value: Any?) {
        (receiver as User)._latestPublishedDate = value as RealmInstant
    }
}
