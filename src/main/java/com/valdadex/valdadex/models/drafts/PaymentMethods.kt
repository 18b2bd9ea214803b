/*
 * Mutable property reference that reads and writes DraftContent's paymentMethods, a RealmList of
 * DraftPayment.
 */
package com.valdadex.valdadex.models.drafts

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// com.valdadex.valdadex.models.drafts.PaymentMethods
private object PaymentMethods : MutablePropertyReference1Impl(
    DraftContent::class.java,
    "paymentMethods",
    "getPaymentMethods()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? =
        (receiver as DraftContent).paymentMethods

    /**
     * Generic arguments are erased, so the cast checks only that the value is a RealmList; element
     * types are not checked at this point.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).paymentMethods = value as RealmList<DraftPayment>
    }
}
