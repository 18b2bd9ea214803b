/*
 * Gets and sets hasPurchaseOfferMessages on the MessageThread passed to each call, a non-null
 * boolean field.
 */
package com.valdadex.valdadex.models.messaging

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::hasPurchaseOfferMessages
 */
internal object MessageThreadFieldsHasPurchaseOfferMessages : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "hasPurchaseOfferMessages",
    "getHasPurchaseOfferMessages()Z",
    0
) {
    override fun get(instance: Any?): Any? = (instance as MessageThread).hasPurchaseOfferMessages

    /**
     * Unlike the nullable fields, null cannot be written here: the cast to Boolean throws.
     */
    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread).hasPurchaseOfferMessages = value as Boolean
    }
}
