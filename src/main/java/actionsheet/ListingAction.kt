/*
 * Builds the list of actions shown for a listing and picks which ones apply to that listing. Each
 * action object passes its string and drawable resources up to ActionBase. actionsFor goes through
 * a fixed list in display order and keeps only those that shouldInclude accepts, so the result
 * keeps that order.
 */
package actionsheet

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources2.R
import com.valdadex.valdadex.models.item.ItemListing
import kotlinx.parcelize.Parcelize
import push.UserEligibility

@Parcelize
sealed class ListingAction(
    @StringRes private val titleRes: Int,
    @DrawableRes private val descriptionRes: Int,
) : ActionBase(titleRes, descriptionRes) {
    data object ContactSeller : ListingAction(R.string.contact_seller, R.drawable.ic_contact)
    data object BiddingHistory : ListingAction(R.string.bidding_history, R.drawable.ic_bid_history)
    data object Hide : ListingAction(R.string.hide, R.drawable.ic_hide)
    data object Restore : ListingAction(R.string.restore, R.drawable.ic_restore)

    companion object {
        fun actionsFor(listing: ItemListing, sellerFeedbackEnabled: Boolean, isMeManager: UserEligibility): List<ListingAction> {
            return listOf(
                ContactSeller,
                BiddingHistory,
                Hide,
                Restore
            ).filter { shouldInclude(it, listing, sellerFeedbackEnabled, isMeManager) }
        }

        /**
         * Hide needs the listing to be unhidden and userIsLeading to be false. Restore needs
         * hidden == true, so Hide and Restore never appear together. ContactSeller follows the
         * feedback flag, and BiddingHistory falls through and is always kept.
         */
        private fun shouldInclude(action: ListingAction, listing: ItemListing, sellerFeedbackEnabled: Boolean, isMeManager: UserEligibility): Boolean {
            if (action == Hide) {
                return (listing.hidden == false) && listing.userIsLeading(isMeManager) == false
            }
            if (action == Restore) {
                return (listing.hidden == true)
            }
            if (action == ContactSeller) {
                return sellerFeedbackEnabled
            }
            return true
        }
    }
    }
