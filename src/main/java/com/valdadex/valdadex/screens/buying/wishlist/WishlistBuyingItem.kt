/*
 * Binds one wishlist listing into a row through the BaseBuyingItem hooks: bindListing fills the
 * image, title, label, price, bid, shipping and time views, bindButtons decides which buttons show
 * and with what text, and bindSeller fills the seller cell. Button choices come from the listing's
 * active and won-or-bought flags and from its buying state read against syncedClock. The row
 * performs no actions itself; every tap hands the listing, or the seller user, to one of the
 * constructor callbacks.
 */
package com.valdadex.valdadex.screens.buying.wishlist

import com.valdadex.valdadex.models.StoredMe
import android.content.res.Resources
import android.view.View
import androidx.annotation.StringRes
import com.bumptech.glide.RequestManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.cell.UserBuyingSellingCell
import com.valdadex.valdadex.components.items.BaseBuyingItem
import com.valdadex.valdadex.databinding.ItemBuyingWishlistBinding
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.util.CountDownController
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

class WishlistBuyingItem(
    glide: RequestManager,
    ticker: CountDownController,
    listing: ItemListing,
    private val onClick: (new: ItemListing, source: ItemListingSource) -> Unit,
    private val onPrimaryAction: (listing: ItemListing) -> Unit,
    private val onSecondaryAction: (listing: ItemListing) -> Unit,
    private val onUserAction: (user: User) -> Unit
) : BaseBuyingItem<ItemBuyingWishlistBinding>(glide, ticker, listing) {

    override fun initializeViewBinding(view: View) = ItemBuyingWishlistBinding.bind(view)

    override fun getLayout() = R.layout.item_buying_wishlist

    override fun bindListing(binding: ItemBuyingWishlistBinding) {
        loadImage(binding.imageItemBuyingWishlist)
        // The favourite action gets source LIST, the same source the row tap reports.
        binding.actionFavoriteBuyingWishlist.setItemListing(listing, ItemListingSource.LIST)
        binding.textItemBuyingWishlist.text = listing.title
        binding.textLabelBuyingWishlist.setText(getLabelText())
        binding.textLabelBuyingWishlist.setBackgroundResource(getLabelColor())
        binding.textPriceBuyingWishlist.text = listing.displayPrice
        binding.textBidsBuyingWishlist.text = listing.bidString(syncedClock)
        // The your-bid label and value share areBidsVisible, so they show or hide together; the
        // value text is still filled while hidden.
        binding.labelYourBidBuyingWishlist.visibility = if (areBidsVisible()) View.VISIBLE else View.GONE
        binding.textYourBidMethodBuyingWishlist.visibility = if (areBidsVisible()) View.VISIBLE else View.GONE
        binding.textYourBidMethodBuyingWishlist.text = getBidValueText(binding.root.resources)

        binding.shippingBuyingWishlist.setShippingMethod(listing.shippingOptionsString)
        // Shop items hide both time views, yet setTimeText below still runs for them.
        binding.labelTimeBuyingWishlist.visibility = if (listing.isShopItem) View.GONE else View.VISIBLE
        binding.textTimeBuyingWishlist.visibility = if (listing.isShopItem) View.GONE else View.VISIBLE
        setTimeText(binding.textTimeBuyingWishlist)
    }

    override fun bindButtons(binding: ItemBuyingWishlistBinding) {
        // Read once so that the success and outline buttons are switched by the same value.
        val primarySuccessVisible = isPrimarySuccessButtonVisible()
        val primaryButtonText = getButtonText()

        // Exactly one of the success and outline buttons is visible, both carry the same text, and
        // both call onPrimaryAction, so only the style differs; for example, an active, not won
        // listing shows the success style.
        binding.buttonPrimarySuccessBuyingWishlist.visibility = if (primarySuccessVisible) View.VISIBLE else View.GONE
        binding.buttonPrimarySuccessBuyingWishlist.setText(primaryButtonText)
        binding.buttonPrimaryOutlineBuyingWishlist.visibility = if (primarySuccessVisible) View.GONE else View.VISIBLE
        binding.buttonPrimaryOutlineBuyingWishlist.setText(primaryButtonText)
        binding.buttonSecondaryBuyingWishlist.visibility = if (isSecondaryButtonVisible()) View.VISIBLE else View.GONE

        binding.root.setPreventDoubleClickListener { onClick(listing, ItemListingSource.LIST) }
        binding.buttonPrimarySuccessBuyingWishlist.setPreventDoubleClickListener { onPrimaryAction(listing) }
        binding.buttonPrimaryOutlineBuyingWishlist.setPreventDoubleClickListener { onPrimaryAction(listing) }
        binding.buttonSecondaryBuyingWishlist.setPreventDoubleClickListener { onSecondaryAction(listing) }
    }

    override fun bindSeller(binding: ItemBuyingWishlistBinding) {
        binding.userSellerBuyingWishlist.setUser(listing.seller, UserBuyingSellingCell.Type.Seller) { onUserAction(it) }
    }

    private fun isPrimarySuccessButtonVisible() = listing.isActive && !listing.isStateWonOrBought

    /**
     * Example: an active, not won listing the user can bid on shows increase bid when the user is
     * leading and place bid otherwise; if it can't be bid on, it shows buy now. The first
     * condition matches isPrimarySuccessButtonVisible, so the success style only ever carries
     * these three texts.
     */
    @StringRes
    private fun getButtonText(): Int = when {
        listing.isActive && !listing.isStateWonOrBought -> {
            if (listing.canBidOnItem()) {
                if (listing.userIsLeading()) R.string.listing_increase_bid else R.string.listing_place_bid
            } else {
                R.string.listing_buy_now
            }
        }
        // This is the same getBuyingState call as in isSecondaryButtonVisible, so for listings
        // past the first branch the secondary button shows exactly when the text is
        // buying_my_purchases; any other state falls through to remove.
        listing.getBuyingState(null, StoredMe, syncedClock) == 7 -> R.string.buying_my_purchases
        else -> R.string.buying_wishlist_remove
    }

    private fun isSecondaryButtonVisible() = listing.getBuyingState(null, StoredMe, syncedClock) == 7

    /**
     * When the user leads, the result is currentBidString, a space, then the max-bid phrase if
     * maxBid is above 0; with maxBid 0 it ends in that space. When not leading, it is only maxBid
     * formatted as a price.
     */
    private fun getBidValueText(resources: Resources): String {
        return if (listing.userIsLeading()) {
            "${listing.currentBidString} ${if (listing.maxBid > 0) resources.getString(R.string.listing_max_bid, ValdadexFormatter.buildPriceString(listing.maxBid)) else ""}"
        } else {
            ValdadexFormatter.buildPriceString(listing.maxBid)
        }
    }
}
