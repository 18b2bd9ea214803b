/*
 * Links the itemListing relation of a MessageThread, typed ItemListing from the item package, to
 * an unbound mutable property reference.
 */
package com.valdadex.valdadex.models.messaging

import com.valdadex.valdadex.models.item.ItemListing
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property descriptor for [MessageThread]::itemListing
 */
internal object MessageThreadFieldsItemListing : MutablePropertyReference1Impl(
    MessageThread::class.java,
    "itemListing",
    "getItemListing()Lcom/valdadex/valdadex/models/item/ItemListing;",
    0
) {
    override fun get(instance: Any?): Any? = (instance as MessageThread).itemListing

    /**
     * Null unlinks the listing; any other type throws ClassCastException.
     */
    override fun set(instance: Any?, value: Any?) {
        (instance as MessageThread).itemListing = value as ItemListing?
    }
}
