/*
 * Reads and writes _created on the one PurchaseV2 fixed at construction, so get and set take no
 * receiver argument.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class PurchaseV2Created2(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    PurchaseV2::class.java,
    "_created",
    "get_created()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(): Any? {
        return (receiver as PurchaseV2)._created
    }

    /**
     * Throws unless value is a non-null RealmInstant.
     */
    override fun set(value: Any?) {
        (receiver as PurchaseV2)._created = value as RealmInstant
    }
}
