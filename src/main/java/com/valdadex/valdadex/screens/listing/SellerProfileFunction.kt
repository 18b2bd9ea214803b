/*
 * Passes its Int argument unchanged to openSellerListings on the bound activity, acting as a
 * one-argument function object.
 */
package com.valdadex.valdadex.screens.listing

/**
 * Function wrapper for openSellerProfile: (Int) -> Unit
 */
internal class SellerProfileFunction(private val activity: ItemListingActivity) :
    Function1<Int, Unit> {
    override operator fun invoke(p1: Int) {
        ItemListingActivity.openSellerListings(activity, p1)
    }
}
