/*
 * Accessor object for the nullable String DraftContent.reference, described by the JVM getter
 * signature getReference returning String. Set accepts null.
 */
package com.valdadex.valdadex.models.drafts

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ReferenceProperty : MutablePropertyReference1Impl(DraftContent::class.java, "reference", "getReference()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).reference

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).reference = value as String?
    }
}
