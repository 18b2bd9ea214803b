/*
 * Unbound reference that reads and writes the rows RealmList of a PurchaseV2 passed in.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PurchaseV2IoRealmKotlinFields8 : MutablePropertyReference1Impl(
    PurchaseV2::class.java,
    "rows",
    "getRows()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PurchaseV2).rows
    }

    /**
     * Only RealmList is verified; elements that are not PurchaseRow pass here and fail later, when
     * read.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PurchaseV2).rows = value as RealmList<PurchaseRow>
    }
}
