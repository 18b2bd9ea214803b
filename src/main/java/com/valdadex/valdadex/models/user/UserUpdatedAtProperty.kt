/*
 * Singleton mutable reference to the nullable RealmInstant property User._updatedAt, with get and
 * set casting the receiver to User.
 */
package com.valdadex.valdadex.models.user

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserUpdatedAtProperty :
    MutablePropertyReference1Impl(User::class.java, "_updatedAt", "get_updatedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
    /**
     * Null passes the RealmInstant? cast and clears the timestamp; other types throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User)._updatedAt = value as RealmInstant?
    }

    override fun get(receiver: Any?): Any? = (receiver as User)._updatedAt
}
