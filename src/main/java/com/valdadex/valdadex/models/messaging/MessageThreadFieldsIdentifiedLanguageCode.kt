/*
 * Unbound singleton reference to identifiedLanguageCode, a nullable String on MessageThread, read
 * and written per call.
 */
package com.valdadex.valdadex.models.messaging

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::identifiedLanguageCode
 */
internal object MessageThreadFieldsIdentifiedLanguageCode : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "identifiedLanguageCode",
    "getIdentifiedLanguageCode()Ljava/lang/String;",
    0
) {
    override fun get(instance: Any?): Any? = (instance as MessageThread).identifiedLanguageCode

    /**
     * Null clears the code; a non-String value throws ClassCastException and leaves the field
     * unchanged.
     */
    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread).identifiedLanguageCode = value as String?
    }
}
