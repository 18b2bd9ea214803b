/*
 * Binds one wishlist listing into ListingDetailBinding2 by overriding the bind hooks of
 * BaseItemViewHolder. bindButtons chooses the primary button style from canBuy and its text from
 * buttonLabel. bindDetails fills in the image, status label, price, bids, shipping and time left.
 * bindSeller wires up the seller cell. Taps on the row, its buttons or the seller go out through
 * the constructor callbacks and are not handled here, so the caller decides what navigation,
 * purchase or checkout follows.
 */
package app.itemlist

import android.content.res.Resources
import android.view.View
import androidx.core.view.isVisible
import app.analytics.TrackingScreen
import app.core.KeyboardCacheTimer
import app.core.TimeFormatter
import app.extensions.setDebouncedClickAction
import app.extensions.shippingLabel
import resources.R
import app.ui.binding.ListingDetailBinding2
import com.bumptech.glide.k_2
import com.valdadex.valdadex.components.cell.UserBuyingSellingCell
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.user.User
import push.AccountManager
import push.Clock
import listings.BaseItemViewHolder

class WishlistBuyingItem(
    glide: k_2,
    ticker: KeyboardCacheTimer,
    listing: ItemListing,
    accountManager: AccountManager,
    serverTimeProvider: Clock,
    private val onClick: (listingId: Int, source: ItemListingSource) -> Unit,
    private val onPrimaryAction: (listing: ItemListing) -> Unit,
    private val onSecondaryAction: (listing: ItemListing) -> Unit,
    private val onUserAction: (user: User) -> Unit,
    private val highlightBid: Boolean,
) : BaseItemViewHolder<ListingDetailBinding2>(
    glide = glide,
    ticker = ticker,
    itemListing = listing,
    serverTimeProvider = serverTimeProvider,
    accountManager = accountManager
) {

    override fun getLayout(): Int {
        return R.layout.item_buying_wishlist
    }

    override fun initializeViewBinding(view: View): ListingDetailBinding2 {
        return ListingDetailBinding2.bind(view)
    }

    override fun bindButtons(binding: ListingDetailBinding2) {
        val canBuy = canBuy()
        val label = buttonLabel()

        // Exactly one of the two primary buttons shows. Both carry the same label and the same
        // onPrimaryAction, so only the style tells whether the listing can be bought.
        binding.buttonPrimarySuccessBuyingWishlist.isVisible = canBuy
        binding.buttonPrimarySuccessBuyingWishlist.setText(label)
        binding.buttonPrimaryOutlineBuyingWishlist.isVisible = !canBuy
        binding.buttonPrimaryOutlineBuyingWishlist.setText(label)
        // Shown only for buying state 7, the same state that makes buttonLabel choose checkout
        // once its earlier branches do not match.
        binding.buttonSecondaryBuyingWishlist.isVisible = isCheckoutPending()

        // A tap anywhere on the row reports the listing id with source LIST. The buttons below
        // keep their own handlers.
        binding.root.setDebouncedClickAction {
            onClick(
                listing.id, ItemListingSource.LIST
            )
        }
        binding.buttonPrimarySuccessBuyingWishlist.setDebouncedClickAction {
            onPrimaryAction(listing)
        }
        binding.buttonPrimaryOutlineBuyingWishlist.setDebouncedClickAction {
            onPrimaryAction(listing)
        }
        binding.buttonSecondaryBuyingWishlist.setDebouncedClickAction {
            onSecondaryAction(listing)
        }
    }

    override fun bindDetails(binding: ListingDetailBinding2) {
        val imageItemBuyingWishlist = binding.imageItemBuyingWishlist
        loadImage(imageItemBuyingWishlist)
        binding.buttonFavouriteBuyingWishlist.setup(
            listingId = listing.id,
            source = ItemListingSource.LIST,
            screen = TrackingScreen.WISHLIST,
            label = "Wishlist",
        )
        binding.textTitleBuyingWishlist.text = listing.title
        binding.textLabelBuyingWishlist.text = statusLabelText()
        binding.textLabelBuyingWishlist.setBackgroundResource(statusLabelBackground())
        val textLabelBuyingWishlist = binding.textLabelBuyingWishlist
        styleStatusLabel(textLabelBuyingWishlist)
        binding.priceBuyingWishlist.setAmount(listing.priceAmount)
        binding.textBidsBuyingWishlist.text = listing.bidString(
            country
        )
        // The bid label and the bid text share the hasBid check, so they show or hide together.
        // The text is still computed while they are hidden.
        binding.labelYourBidBuyingWishlist.isVisible = hasBid()
        binding.textYourBidMethodBuyingWishlist.isVisible = hasBid()
        binding.textYourBidMethodBuyingWishlist.text = bidText(binding.root.resources)
        binding.shippingBuyingWishlist.bindShipping(listing.shippingLabel())
        // Shop items hide both the time label and its value, but bindTimeLeft still runs on the
        // hidden view.
        binding.labelTimeBuyingWishlist.isVisible = !listing.isShopItem
        binding.textTimeBuyingWishlist.isVisible = !listing.isShopItem
        bindTimeLeft(binding.textTimeBuyingWishlist)
    }

    /**
     * When the user is leading, returns the current bid string, a space and the your_max_bid text.
     * For example, a maxBid of 0 leaves just the current bid followed by a space. Otherwise it
     * returns only the formatted maxBid, without the your_max_bid wording.
     */
    private fun bidText(resources: Resources): String {
        if (listing.userIsLeading(myUserModel)) {
            val maxBid =
                if (listing.maxBid > 0) resources.getString(
                    R.string.your_max_bid,
                    TimeFormatter.formatCount(listing.maxBid)
                ) else ""
            return listing.currentBidString + " " + maxBid
        }
        return TimeFormatter.formatCount(listing.maxBid)
    }

    override fun bindSeller(binding: ListingDetailBinding2) {
        binding.userSellerBuyingWishlist.bind(listing.seller, UserBuyingSellingCell.UserRole.Seller) {
            onUserAction(it)
        }
    }

    /**
     * True only when the listing is not the user's own, is active in country, and is not already
     * won or bought. It decides between the filled and the outline primary button.
     */
    private fun canBuy(): Boolean {
        return !listing.isListingMine(myUserModel) && listing.isActive(country) && !listing.isStateWonOrBought
    }

    /**
     * The branches are tried in order, so ownership wins over everything else and shop items never
     * reach the bid labels. Example: another seller's active, biddable, non-shop listing where the
     * user leads and highlightBid is true gives button_leading_highlighted. If bidding is not
     * possible on it, the result is button_buy_now.
     */
    private fun buttonLabel(): Int {
        return when {
            listing.isListingMine(myUserModel) -> R.string.button_view_listing
            listing.isShopItem -> {
                when {
                    listing.isInShoppingCart -> R.string.button_in_cart
                    else -> R.string.button_add_to_cart
                }
            }
            listing.isActive(country) && !listing.isStateWonOrBought -> {
                when {
                    listing.canBidOnItem() -> {
                        when {
                            listing.userIsLeading(myUserModel) -> {
                                if (highlightBid) R.string.button_leading_highlighted
                                else R.string.button_leading
                            }
                            else -> R.string.button_place_bid
                        }
                    }
                    else -> R.string.button_buy_now
                }
            }
            // Reached only for listings that are neither the user's own nor shop items and are
            // inactive, won or bought. Buying state 7 gives checkout; any other state falls
            // through to view listing.
            listing.getBuyingState(null, myUserModel, country) == 7 -> {
                R.string.button_checkout
            }
            else -> R.string.button_view_listing
        }
    }

    private fun isCheckoutPending(): Boolean {
        return listing.getBuyingState(null, myUserModel, country) == 7
    }
}
