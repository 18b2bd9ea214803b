/*
 * Binds one bid listing into a row of the buying-bids list by overriding the button, detail and
 * seller hooks of BaseItemViewHolder with views from ListingDetailBinding. Clicks only forward to
 * the constructor lambdas: row taps, primary and more buttons, and seller taps. The button label
 * and the bid text both branch on item.userIsLeading(eligibility()), so they agree on whether the
 * user leads.
 */
package app.bids

import android.content.res.Resources
import android.view.View
import androidx.core.view.isVisible
import app.core.PriceFormatter
import com.valdadex.valdadex.util.extensions.Ticker
import app.extensions.setDebouncedClickAction
import app.listing.BaseItemViewHolder
import app.resources.R
import app.ui.binding.ListingDetailBinding
import com.bumptech.glide.k_2
import com.valdadex.valdadex.components.cell.UserBuyingSellingCell
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.user.User
import push.AccountManager
import push.Clock
import push.UserEligibility

/**
 * List item for a single ItemListing
 */
class BuyingBidsViewHolder(
    glide: k_2,
    ticker: Ticker,
    listing: ItemListing,
    accountManager: AccountManager,
    serverTimeProvider: Clock,
    private val onClick: (Long, ItemListingSource) -> Unit,
    private val onPrimaryAction: (ItemListing) -> Unit,
    private val onMoreAction: (ItemListing) -> Unit,
    private val onUserAction: (User) -> Unit,
    private val hasMaxBid : Boolean
) : BaseItemViewHolder<ListingDetailBinding>(glide, ticker, listing, serverTimeProvider, accountManager) {

    override fun bindButtons(binding: ListingDetailBinding) {
        with(binding) {
            // The label resource comes from bidButtonLabel, so it matches the leading state that
            // formatBidText uses.
            buttonPrimarySuccessBuyingBids.setText(bidButtonLabel(eligibility()))

            // A row tap reports the listing id with ItemListingSource.LIST rather than the whole
            // item.
            root.setDebouncedClickAction { onClick(item.id, ItemListingSource.LIST) }
            buttonPrimarySuccessBuyingBids.setDebouncedClickAction { onPrimaryAction(item) }
            buttonMoreBuyingBids.setDebouncedClickAction { onMoreAction(item) }
        }
    }

    override fun bindDetails(binding: ListingDetailBinding) {
        with(binding) {
            bindImage(imageItemBuyingBids)
            textTitleBuyingBids.text = item.title
            textLabelBuyingBids.text = labelText()
            textLabelBuyingBids.setBackgroundResource(labelBackground())
            bindBg(textLabelBuyingBids)
            textAmountBuyingBids.setAmount(item.currentBidAmount)
            textBidsBuyingBids.text = item.bidString(currentUser())
            // The your-bid label and bid text are shown only when hasUserBid() is true, though the
            // text is always computed.
            labelYourBidBuyingBids.isVisible = hasUserBid()
            textYourBidMethodBuyingBids.isVisible = hasUserBid()
            textYourBidMethodBuyingBids.text = formatBidText(root.resources, eligibility())
            shippingBuyingBids.bindShipping(item.shippingOptionsString)
            // Shop items hide both the time label and its value, but bindStatus still runs on the
            // hidden view.
            labelTimeBuyingBids.isVisible = !item.isShopItem
            textTimeBuyingBids.isVisible = !item.isShopItem
            bindStatus(textTimeBuyingBids)
        }
    }

    override fun bindSeller(binding: ListingDetailBinding) {
        binding.userSellerBuyingBids.bind(item.seller, UserBuyingSellingCell.UserRole.Seller) { onUserAction(it) }
    }

    override fun getBindingId() = R.layout.item_buying_bids

    override fun getBinding(view: View)= ListingDetailBinding.bind(view)

    /**
     * When leading, the text is the formatted current bid plus a max-bid suffix if maxBid is above
     * zero. For example, maxBid 0 gives the formatted current bid followed by a space. When not
     * leading, only the formatted maxBid is shown.
     */
    private fun formatBidText(res: Resources, eligibility: UserEligibility) =
        when {
            item.userIsLeading(eligibility) -> {
                val maxBid = item.maxBid.takeIf { it > 0 }?.let { res.getString(R.string.max_bid_format, PriceFormatter.format(it)) } ?: ""
                "${PriceFormatter.format(item.currentBidAmount)} $maxBid"
            }
            else -> PriceFormatter.format(item.maxBid)
        }

    private fun bidButtonLabel(eligibility: UserEligibility) = when {
        // hasMaxBid changes the label only in the leading case. Every non-leading state uses the
        // same string.
        item.userIsLeading(eligibility) -> if (hasMaxBid) R.string.bid_button_leading_max_bid else R.string.bid_button_leading
        else -> R.string.bid_button_not_leading
    }
}
