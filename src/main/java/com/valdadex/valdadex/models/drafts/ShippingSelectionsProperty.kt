/*
 * Property reference to DraftContent.shippingSelections, a RealmList of DraftShippingSelection.
 * Set needs a non-null list, and the cast verifies RealmList but not its erased element type.
 */
package com.valdadex.valdadex.models.drafts

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ShippingSelectionsProperty : MutablePropertyReference1Impl(DraftContent::class.java, "shippingSelections", "getShippingSelections()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).shippingSelections

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).shippingSelections = value as RealmList<DraftShippingSelection>
    }
}
