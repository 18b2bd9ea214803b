/*
 * Gives untyped get and set access to the RealmList held in ItemListing.paymentProviders.
 */
package com.valdadex.valdadex.models.item

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Mutable reference to [ItemListing.paymentProviders] for the Realm field map.
 */
internal object ItemListingPaymentProvidersField : MutablePropertyReference1Impl(ItemListing::class.java, "paymentProviders", "getPaymentProviders()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).paymentProviders

    /**
     * castTo infers the list type from the property, but the erased element type goes unchecked,
     * so a list of the wrong elements is stored without error.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).paymentProviders = value.castTo()
    }
}
