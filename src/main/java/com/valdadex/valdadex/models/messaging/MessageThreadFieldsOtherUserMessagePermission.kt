/*
 * Unbound reference to otherUserMessagePermission, a nullable String. As with
 * currentUserMessagePermission, the signature's getter name carries the module suffix of an
 * internal member.
 */
package com.valdadex.valdadex.models.messaging

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::otherUserMessagePermission
 */
internal object MessageThreadFieldsOtherUserMessagePermission : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "otherUserMessagePermission",
    "getOtherUserMessagePermission\$app_prodRelease()Ljava/lang/String;",
    0
) {
    override fun get(instance: Any?): Any? = (instance as MessageThread).otherUserMessagePermission

    /**
     * Null is stored; non-String values throw ClassCastException.
     */
    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread).otherUserMessagePermission = value as String?
    }
}
