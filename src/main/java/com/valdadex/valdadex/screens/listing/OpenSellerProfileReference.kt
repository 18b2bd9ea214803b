/*
 * Forwards each seller id it is invoked with to the activity's openSellerProfile.
 */
package com.valdadex.valdadex.screens.listing

internal class OpenSellerProfileReference(
    private val activity: ItemListingActivity
) : Function1<Int, Unit> {

    override fun invoke(sellerId: Int) {
        activity.openSellerProfile(sellerId)
    }
}
