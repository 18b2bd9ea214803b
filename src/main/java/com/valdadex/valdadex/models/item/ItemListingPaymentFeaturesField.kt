/*
 * Reads and writes the RealmList field ItemListing.paymentFeatures by reference, casting the
 * receiver to ItemListing on each call.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.paymentFeatures] for the Realm field map.
 */
internal object ItemListingPaymentFeaturesField : MutablePropertyReference1Impl(ItemListing::class.java, "paymentFeatures", "getPaymentFeatures()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).paymentFeatures

    /**
     * castTo checks only the list class, so the element type of the incoming list is not verified.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).paymentFeatures = value.castTo()
    }
}
