/*
 * Mutable property reference for the ItemListing donations list, letting callers read or replace
 * the whole RealmList of Donation.
 */
package com.valdadex.valdadex.models.item

import com.valdadex.valdadex.data.entities.valdadex.causes.Donation
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ItemListingDonationsProperty : MutablePropertyReference1Impl(
    ItemListing::class.java, "donations", "getDonations()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ItemListing).donations
    /**
     * Only the list class is checked, not its Donation elements.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ItemListing).donations = value as RealmList<Donation>
    }
}
