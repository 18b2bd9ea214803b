/*
 * Reads and writes ItemListing.category, a ProductCategory, through a property reference that
 * takes an untyped receiver.
 */
package com.valdadex.valdadex.models.item

import com.valdadex.valdadex.models.ProductCategory
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.category] for the Realm field map.
 */
internal object ItemListingCategoryField : MutablePropertyReference1Impl(ItemListing::class.java, "category", "getCategory()Lcom/valdadex/valdadex/models/ProductCategory;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).category

    /**
     * Null clears the category; an object of any other class throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).category = value as ProductCategory?
    }
}
