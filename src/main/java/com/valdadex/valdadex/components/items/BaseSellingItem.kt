/*
 * Selling-side list row. After the shared base binding it binds the buyer, and it derives label
 * text and colour from the listing alone, ignoring the purchase argument. Both methods test the
 * same cases in the same order: removed, reserve with bids, ended (restarted or unsold), active
 * with no bids, active with bids.
 */
package com.valdadex.valdadex.components.items

import androidx.viewbinding.ViewBinding
import com.bumptech.glide.RequestManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.Purchase
import com.valdadex.valdadex.util.CountDownController

abstract class BaseSellingItem<T: ViewBinding>(
    glide: RequestManager,
    ticker: CountDownController?,
    listing: ItemListing
): BaseBuyingSellingItem<T>(glide, ticker, listing) {
    abstract fun bindBuyer(binding: T)

    override fun bind(binding: T, position: Int) {
        super.bind(binding, position)
        bindBuyer(binding)
    }

    override fun getLabelText(purchase: Purchase?): Int {
        if(this.listing.isRemoved){
            return R.string.selling_state_forcibly_closed
        } else if (this.listing.hasReserve() && this.listing.bidCount > 0){
            return R.string.buying_reserve_not_met
        } else if (!this.listing.isActive){
            return if(this.listing.isRestarted) {
                R.string.selling_state_restarted
            } else {
                R.string.selling_state_unsold
            }
        } else if (this.listing.bidCount == 0) {
            return R.string.listing_active
        } else {
            return R.string.selling_has_bids
        }
    }

    override fun getLabelColor(purchase: Purchase?): Int {
        // The colour follows the text order: removed, or reserve with bids, is danger; restarted
        // and active with no bids are primary; unsold is black; active with bids is success.
        return if(
            this.listing.isRemoved ||
            (this.listing.hasReserve() && this.listing.bidCount > 0)
        ) {
            R.color.appDefinedDanger
        } else if (!this.listing.isActive) {
            if(this.listing.isRestarted){
                R.color.appDefinedPrimary
            } else {
                R.color.appDefinedBlack
            }
        } else if(this.listing.bidCount == 0) {
            R.color.appDefinedPrimary
        } else {
            R.color.appDefinedSuccess
        }
    }
}
