/*
 * Builds the "more" action sheet for a for-sale listing. The private constructor forces callers
 * through show. During init, the Option enum is filtered by the listing's bid count, each
 * remaining option is added with the enum value as its tag, and a cancel button is appended.
 * onOptionSelected reads that tag and opens bid history, contacts the leading bidder, withdraws
 * the listing after a confirmation, or creates a "similar" draft. Each network request holds
 * ActionBlocker until its callback releases it.
 */
package com.valdadex.valdadex.screens.selling.forsale.components

import android.content.Context
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.`object`.SC
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.components.popups.BasicItemListingActionSheet
import com.valdadex.valdadex.components.popups.ConfirmDialogSheet
import com.valdadex.valdadex.components.popups.DialogSheet
import com.valdadex.valdadex.firestore.MessagingAnalytics
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.ConfigurationManager
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.listing.bidhistory.BidHistoryActivity
import com.valdadex.valdadex.screens.messaging.ChatActivity
import com.valdadex.valdadex.screens.selling.forsale.ContactBidderActivity
import com.valdadex.valdadex.syi.SyiMediator

class ForSaleActionSheet private constructor(
    itemListing: ItemListing,
    context: Context
) : BasicItemListingActionSheet(itemListing, context) {

    private val userSalesManager = UserSalesManager.getInstance()

    /**
     * Options are added in enum declaration order. With 0 bids the sheet shows Withdraw and Sell
     * similar. With bids it shows See bid history, Contact bidder and Sell similar.
     */
    init {
        Option.values()
            .filter { it.shouldShowOption(itemListing) }
            .forEach { addOption(it.stringRes, it, context) }

        buildCancelButton(context)
    }

    override fun onOptionSelected(tag: Any) {
        // The cast works because every option added in init was tagged with its Option value.
        val option = tag as Option
        when (option) {
            Option.SeeBidHistory -> BidHistoryActivity.show(itemListing, ValdadexActivity.fromContext(context) as RoamActivity)
            Option.ContactBidder -> attemptToContactBidder()
            Option.WithdrawListing -> callWithdraw()
            Option.SellSimilar -> {
                // The blocker is released first thing in the callback, so it is cleared on both
                // success and failure.
                ActionBlocker.block()
                userSalesManager.createDraftFromListing(itemListing, ListingDraft.ReuseType.similar) { success, _, message, draft ->
                    ActionBlocker.release()
                    // If no activity comes back for the context, the callback stops here after the
                    // blocker has already been released.
                    val activity = SC.astActivity(context) ?: return@createDraftFromListing
                    if (success) {
                        // A successful result with a null draft does nothing.
                        draft?.let { SyiMediator.editListing(it, activity, AnalyticsManager.AdSource.Similar) }
                    } else {
                        NotificationDropdown.error().show(R.string.selling_cell_sell_similar, message, activity)
                    }
                }
            }
        }
    }

    private fun attemptToContactBidder() {
        // Returns silently when there is no signed-in user, no leading bid, or a leading bid
        // without a user.
        val user = AccountManager.getInstance().currentUser ?: return
        val leadingBid = itemListing.leadingBid ?: return
        val bidder = leadingBid.user ?: return

        // Chat opens only when messagingParticipates is exactly true (a null value counts as
        // false) and the MessagingUI feature is enabled. Otherwise the contact-bidder screen
        // opens.
        if (user.messagingParticipates == true && ConfigurationManager.getInstance().isFeatureEnabled(ConfigurationManager.Feature.MessagingUI)) {
            ChatActivity.show(itemListing, bidder, MessagingAnalytics.Source.HighestBidder, SC.astActivity(context))
        } else {
            ContactBidderActivity.show(itemListing, ValdadexActivity.fromContext(context) as RoamActivity)
        }
    }

    private fun callWithdraw() {
        // The blocker and the withdraw request start only inside the confirm callback. If the
        // dialog is dismissed without confirming, nothing is sent.
        ConfirmDialogSheet.show(R.string.withdraw_action_title, R.string.withdraw_action_message, 400, SC.astActivity(context)) {
            ActionBlocker.block()
            userSalesManager.withdrawItemListing(itemListing) { success, _, message, _ ->
                ActionBlocker.release()
                if (success) {
                    NotificationDropdown.success().show(R.string.withdraw_action_success, SC.astActivity(context))
                } else {
                    NotificationDropdown.error().show(R.string.withdraw_action_error, message, SC.astActivity(context))
                }
            }
        }
    }

    private enum class Option(val stringRes: Int) {
        WithdrawListing(R.string.for_sale_action_withdraw),
        SeeBidHistory(R.string.for_sale_action_history),
        ContactBidder(R.string.for_sale_action_contact),
        SellSimilar(R.string.for_sale_action_similar);

        /**
         * WithdrawListing needs bidCount == 0, and SeeBidHistory and ContactBidder need a nonzero
         * count, so they never appear together. SellSimilar always shows.
         */
        fun shouldShowOption(itemListing: ItemListing): Boolean {
            return when (this) {
                WithdrawListing -> itemListing.bidCount == 0
                SeeBidHistory, ContactBidder -> itemListing.bidCount != 0
                else -> true
            }
        }
    }

    companion object {

        /**
         * The only way to create the sheet. It is built against the given activity and then handed
         * to DialogSheet for display.
         */
        fun show(itemListing: ItemListing, activity: ValdadexActivity) {
            val actionSheet = ForSaleActionSheet(itemListing, activity)
            DialogSheet.showWithContent(actionSheet, activity, true)
        }
    }
}
