/*
 * Property reference to DraftContent.donations, a RealmList of Donation. Set requires a non-null
 * RealmList. Its cast cannot check the element type, which erasure removes at runtime.
 */
package com.valdadex.valdadex.models.drafts

import com.valdadex.valdadex.data.entities.valdadex.causes.Donation
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DonationsProperty : MutablePropertyReference1Impl(DraftContent::class.java, "donations", "getDonations()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).donations

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).donations = value as RealmList<Donation>
    }
}
