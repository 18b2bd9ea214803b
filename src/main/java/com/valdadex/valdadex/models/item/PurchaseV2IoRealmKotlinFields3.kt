/*
 * Unbound reference to _created: unlike PurchaseV2Created2, the PurchaseV2 is passed to each get
 * and set rather than fixed at construction.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseV2IoRealmKotlinFields3 : MutablePropertyReference1Impl(
    PurchaseV2::class.java,
    "_created",
    "get_created()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PurchaseV2)._created
    }

    /**
     * Null or non-RealmInstant values throw at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PurchaseV2)._created = value as RealmInstant
    }
}
