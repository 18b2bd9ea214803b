/*
 * Buying-side list row for a listing. After the shared base binding it binds the seller, and it
 * turns the listing's buying state into a label string and colour. The state comes from
 * getBuyingState, given the optional purchase, StoredMe and a clock that reads ServiceManager's
 * synced time. In both label methods, a removed listing overrides any state.
 */
package com.valdadex.valdadex.components.items

import androidx.viewbinding.ViewBinding
import com.bumptech.glide.RequestManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.Purchase
import com.valdadex.valdadex.util.CountDownController
import com.valdadex.valdadex.models.StoredMe
import com.valdadex.valdadex.network.ServiceManager
import push.Clock

abstract class BaseBuyingItem<T: ViewBinding>(
    glide: RequestManager,
    ticker: CountDownController?,
    listing: ItemListing
): BaseBuyingSellingItem<T>(glide, ticker, listing) {

    // The ticker's clock, the server-synced time.
    protected val syncedClock = object : Clock {
        override fun currentMillis() = ServiceManager.getInstance().syncedTime
    }

    abstract fun bindSeller(binding: T)

    /**
     * The base bind registers with the ticker and binds the listing and buttons first; the seller
     * is bound last.
     */
    override fun bind(binding: T, position: Int) {
        super.bind(binding, position)
        bindSeller(binding)
    }

    override fun getLabelText(purchase: Purchase?): Int {
        if (this.listing.isRemoved) {
            return R.string.listing_removed_by_valdadex
        }

        // Example: state 6 gives the outbid string, and 9 gives reserve not met. Any code not
        // listed falls to the active string.
        return when(this.listing.getBuyingState(purchase, StoredMe, syncedClock)){
            1 -> { R.string.listing_complete}
            2 -> { R.string.listing_ended}
            3 -> { R.string.listing_leading}
            4 -> { R.string.listing_notpaid}
            5 -> { R.string.listing_paid}
            6 -> { R.string.listing_outbid}
            7 -> { R.string.listing_won}
            8 -> { R.string.listing_lost}
            9 -> { R.string.buying_reserve_not_met}
            10 -> { R.string.bids_removed}

            else -> { R.string.listing_active}
        }
    }

    override fun getLabelColor(purchase: Purchase?): Int {
        if (this.listing.isRemoved) {
            return R.color.appDefinedBlack
        }

        val buyingState = this.listing.getBuyingState(purchase, StoredMe, syncedClock)

        // Lists are checked green, then black, then blue, and anything else gets danger. So states
        // 4, 6 and 9 get danger, and 0 gets primary.
        return if(greenLabels.contains(buyingState)){
            R.color.appDefinedSuccess
        } else if(blackLabels.contains(buyingState)){
            R.color.appDefinedBlack
        } else {
            if(blueStates.contains(buyingState)){
                R.color.appDefinedPrimary
            } else {
                R.color.appDefinedDanger
            }
        }
    }

}
