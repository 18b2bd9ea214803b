/*
 * Reads and writes ItemListing.purchases, a RealmList, for code that holds the listing only as
 * Any?.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.purchases] for the Realm field map.
 */
internal object ItemListingPurchasesField : MutablePropertyReference1Impl(ItemListing::class.java, "purchases", "getPurchases()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).purchases

    /**
     * The unchecked cast in castTo verifies the list class but not what the list contains.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).purchases = value.castTo()
    }
}
