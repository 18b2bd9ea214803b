/*
 * Property reference for transaction, described by a getter returning Purchase; get and set cast
 * the receiver to ItemListing first.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for ItemListing.transaction.
internal object ItemListingTransactionField :
        MutablePropertyReference1Impl(ItemListing::class.java, "transaction", "getTransaction()Lcom/valdadex/valdadex/models/item/Purchase;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).transaction

    /**
     * Null is allowed, and other types throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).transaction = value as Purchase?
    }
}
