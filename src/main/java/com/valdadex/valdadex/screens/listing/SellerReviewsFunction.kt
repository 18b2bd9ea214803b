/*
 * Passes its Int argument unchanged to openSellerFeedback on the bound activity, acting as a
 * one-argument function object.
 */
package com.valdadex.valdadex.screens.listing

/**
 * Function wrapper for openSellerReviews: (Int) -> Unit
 */
internal class SellerReviewsFunction(private val activity: ItemListingActivity) :
    Function1<Int, Unit> {
    override operator fun invoke(p1: Int) {
        ItemListingActivity.openSellerFeedback(activity, p1)
    }
}
