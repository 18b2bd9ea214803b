/*
 * Unbound reference to otherUser, a User relation on MessageThread, so callers can read or replace
 * it given the thread.
 */
package com.valdadex.valdadex.models.messaging

import com.valdadex.valdadex.models.user.User
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::otherUser
 */
internal object MessageThreadFieldsOtherUser : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "otherUser",
    "getOtherUser()Lcom/valdadex/valdadex/models/user/User;",
    0
) {
    override fun get(instance: Any?): Any? = (instance as MessageThread).otherUser

    /**
     * Null removes the link; non-User values throw ClassCastException.
     */
    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread).otherUser = value as User?
    }
}
