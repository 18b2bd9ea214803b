/*
 * Builds the list of actions a seller sees for their own listing and filters them by the listing's
 * state and the feedback flag. Each action object passes its string and drawable resources up to
 * ActionBase. actionsFor starts from a fixed ordered list and keeps only the entries that
 * shouldInclude accepts, so the output order matches that list.
 */
package actionsheet

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources2.R
import com.valdadex.valdadex.models.item.ItemListing
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class SellerListingAction(
    @StringRes private val titleRes: Int,
    @DrawableRes private val descriptionRes: Int,
) : ActionBase(titleRes, descriptionRes) {
    /**
     * Primary has zero for both resources, and shouldInclude always rejects it, so actionsFor
     * never returns it.
     */
    data object Primary : SellerListingAction(0, 0)
    data object Upsell : SellerListingAction(R.string.upsell, R.drawable.ic_upsell)
    data object Share : SellerListingAction(R.string.share, R.drawable.ic_share)
    data object WithdrawListing : SellerListingAction(R.string.withdraw_listing, R.drawable.ic_withdraw)
    data object SeeBidHistory : SellerListingAction(R.string.see_bid_history, R.drawable.ic_bid_history)
    data object ContactBidder : SellerListingAction(R.string.contact_bidder, R.drawable.ic_contact)
    data object SellSimilar : SellerListingAction(R.string.sell_similar, R.drawable.ic_sell_similar)
    data object ChangeShippingArea : SellerListingAction(R.string.change_shipping_area, R.drawable.ic_shipping)

    companion object {
        fun actionsFor(listing: ItemListing, sellerFeedbackEnabled: Boolean): List<SellerListingAction> {
            return listOf(
                Primary,
                Upsell,
                Share,
                WithdrawListing,
                SeeBidHistory,
                ContactBidder,
                SellSimilar,
                ChangeShippingArea
            ).filter { shouldInclude(it, listing, sellerFeedbackEnabled) }
        }

        private fun shouldInclude(action: SellerListingAction, listing: ItemListing, sellerFeedbackEnabled: Boolean): Boolean {
            // A listing with bidCount 0 drops both SeeBidHistory and ContactBidder, and
            // ContactBidder also needs the feedback flag. ChangeShippingArea is dropped for
            // pickup-only listings and shop items. Upsell, Share, WithdrawListing and SellSimilar
            // reach else and are always kept.
            return when (action) {
                SeeBidHistory -> listing.bidCount != 0
                ContactBidder -> sellerFeedbackEnabled && (listing.bidCount != 0)
                Primary -> false
                ChangeShippingArea -> !listing.hasPickupOnly() && !listing.isShopItem
                else -> true
            }
        }
    }
}
