/*
 * Gives untyped read and write access to the RealmList ItemListing.recommendedCategories and casts
 * the receiver on each call.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.recommendedCategories] for the Realm field map.
 */
internal object ItemListingRecommendedCategoriesField : MutablePropertyReference1Impl(ItemListing::class.java, "recommendedCategories", "getRecommendedCategories()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).recommendedCategories

    /**
     * The element type is erased at runtime, so castTo cannot check it; only the list class is
     * verified.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).recommendedCategories = value.castTo()
    }
}
