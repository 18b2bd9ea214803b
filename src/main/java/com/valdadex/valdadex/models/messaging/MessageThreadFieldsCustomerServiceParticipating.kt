/*
 * Unbound reference to the customerServiceParticipating flag of a MessageThread, a primitive
 * boolean per the Z in its signature.
 */
package com.valdadex.valdadex.models.messaging

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::customerServiceParticipating
 */
internal object MessageThreadFieldsCustomerServiceParticipating : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "customerServiceParticipating",
    "getCustomerServiceParticipating()Z",
    0
) {
    override fun get(instance: Any?): Any? = (instance as MessageThread).customerServiceParticipating

    /**
     * The cast is to non-null Boolean, so null throws instead of clearing the flag.
     */
    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread).customerServiceParticipating = value as Boolean
    }
}
