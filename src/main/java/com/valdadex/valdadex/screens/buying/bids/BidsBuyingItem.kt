/*
 * Binds one listing the user has bid on into an item_buying_bids row. The row shows the image,
 * title, status label, current price, bid summary, the user's own bid, shipping, time left and
 * seller. Clicks are forwarded through the constructor lambdas, each guarded against double taps,
 * so the hosting list decides what every action does.
 */
package com.valdadex.valdadex.screens.buying.bids

import android.content.res.Resources
import android.view.View
import androidx.annotation.StringRes
import com.bumptech.glide.RequestManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.cell.UserBuyingSellingCell
import com.valdadex.valdadex.components.items.BaseBuyingItem
import com.valdadex.valdadex.databinding.ItemBuyingBidsBinding
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.util.CountDownController
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

class BidsBuyingItem(
    glide: RequestManager,
    ticker: CountDownController,
    listing: ItemListing,
    private val onClick: (ItemListing, ItemListingSource) -> Unit,
    private val onPrimaryAction: (ItemListing) -> Unit,
    private val onMoreAction: (ItemListing) -> Unit,
    private val onUserAction: (User) -> Unit
) : BaseBuyingItem<ItemBuyingBidsBinding>(glide, ticker, listing) {

    override fun getLayout(): Int = R.layout.item_buying_bids

    override fun initializeViewBinding(view: View) = ItemBuyingBidsBinding.bind(view)

    override fun bindListing(binding: ItemBuyingBidsBinding) {
        loadImage(binding.imageItemBuyingBids)

        binding.textItemBuyingBids.text = listing.title

        binding.textLabelBuyingBids.setText(getLabelText())
        binding.textLabelBuyingBids.setBackgroundResource(getLabelColor())

        binding.textPriceBuyingBids.text = listing.currentBidString

        // The bid summary is built against syncedClock, so it stays consistent with the time shown
        // in the same row.
        binding.textBidsBuyingBids.text = listing.bidString(syncedClock)

        // Both your-bid views depend on the same areBidsVisible result, so they are always shown
        // or hidden together.
        val bids = areBidsVisible()
        binding.labelYourBidBuyingBids.visibility = if (bids) View.VISIBLE else View.GONE
        binding.textYourBidMethodBuyingBids.visibility = if (areBidsVisible()) View.VISIBLE else View.GONE

        binding.textYourBidMethodBuyingBids.text = getBidValueText(binding.root.resources)

        binding.shippingBuyingBids.setShippingMethod(listing.shippingOptionsString)

        // Shop items have no countdown, so both time views are hidden for them. The two lines
        // express the same check in opposite forms.
        binding.labelTimeBuyingBids.visibility = if (!listing.isShopItem) View.VISIBLE else View.GONE
        binding.textTimeBuyingBids.visibility = if (listing.isShopItem) View.GONE else View.VISIBLE

        setTimeText(binding.textTimeBuyingBids)
    }

    override fun bindButtons(binding: ItemBuyingBidsBinding) {
        binding.buttonPrimarySuccessBuyingBids.setText(getButtonText())

        // A tap anywhere on the row reports the source LIST.
        binding.root.setPreventDoubleClickListener { onClick(listing, ItemListingSource.LIST) }
        binding.buttonPrimarySuccessBuyingBids.setPreventDoubleClickListener { onPrimaryAction(listing) }
        binding.buttonMoreBuyingBids.setPreventDoubleClickListener { onMoreAction(listing) }
    }

    override fun bindSeller(binding: ItemBuyingBidsBinding) {
        binding.userSellerBuyingBids.setUser(listing.seller, UserBuyingSellingCell.Type.Seller) { user ->
            onUserAction(user)
        }
    }

    /**
     * When the user is leading, this gives the current bid string, a space, and the
     * listing_max_bid text if maxBid is above zero. With maxBid 0, it is just the current bid
     * followed by a trailing space. When the user is not leading, only the formatted maxBid is
     * shown.
     */
    private fun getBidValueText(resources: Resources) = if (listing.userIsLeading()) {
        listing.currentBidString + ' ' +
                if (listing.maxBid > 0) {
                    resources.getString(R.string.listing_max_bid, ValdadexFormatter.buildPriceString(listing.maxBid))
                } else {
                    ""
                }
    } else {
        ValdadexFormatter.buildPriceString(listing.maxBid)
    }

    @StringRes
    private fun getButtonText() = if (listing.userIsLeading()) {
        R.string.listing_increase_bid
    } else {
        R.string.listing_place_bid
    }
}
