/*
 * Bound mutable property reference to User._memberSince; the User is fixed when the instance is
 * built and is cast on each get or set.
 */
package com.valdadex.valdadex.models.user

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference0Impl

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER")
internal class UserMemberSinceReference(
    receiver: Any?,
) : MutablePropertyReference0Impl(
    receiver,
    User::class.java,
    "_memberSince",
    "get_memberSince()Lio/realm/kotlin/types/RealmInstant;",
    0
) {

    override fun get(): Any? {
        return (receiver as User)._memberSince
    }

    /**
     * Null or non-RealmInstant values throw on the cast.
     */
    override fun set(value: Any?) {
        (receiver as User)._memberSince = value as RealmInstant
    }
}
