/*
 * Bound mutable property reference to User._updatedAt, holding the User from construction and
 * casting it on every get and set.
 */
package com.valdadex.valdadex.models.user

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference0Impl

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER")
internal class UserUpdatedAtReference(
    receiver: Any?,
) : MutablePropertyReference0Impl(
    receiver,
    User::class.java,
    "_updatedAt",
    "get_updatedAt()Lio/realm/kotlin/types/RealmInstant;",
    0
) {

    override fun get(): Any? {
        return (receiver as User)._updatedAt
    }

    /**
     * Unlike the other RealmInstant references, this one accepts null.
     */
    override fun set(value: Any?) {
        (receiver as User)._updatedAt = value as RealmInstant?
    }
}
