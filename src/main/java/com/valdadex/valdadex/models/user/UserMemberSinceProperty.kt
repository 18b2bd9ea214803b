/*
 * Singleton mutable reference to the nullable RealmInstant property User._memberSince; get and set
 * cast the receiver to User.
 */
package com.valdadex.valdadex.models.user

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserMemberSinceProperty :
    MutablePropertyReference1Impl(User::class.java, "_memberSince", "get_memberSince()Lio/realm/kotlin/types/RealmInstant;", 0) {
    /**
     * Null passes the RealmInstant? cast and clears the value; other types throw
     * ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User)._memberSince = value as RealmInstant?
    }

    override fun get(receiver: Any?): Any? = (receiver as User)._memberSince
}
