/*
 * Unbound reference to currentUserMessagePermission, a nullable String on MessageThread; the
 * getter name in the signature carries the module suffix Kotlin adds to internal members.
 */
package com.valdadex.valdadex.models.messaging

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::currentUserMessagePermission
 */
internal object MessageThreadFieldsCurrentUserMessagePermission : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "currentUserMessagePermission",
    "getCurrentUserMessagePermission\$app_prodRelease()Ljava/lang/String;",
    0
) {
    override fun get(instance: Any?): Any? = (instance as MessageThread).currentUserMessagePermission

    /**
     * Null is stored as is; non-String values throw ClassCastException.
     */
    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread).currentUserMessagePermission = value as String?
    }
}
