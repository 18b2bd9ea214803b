/*
 * Builds an action sheet for a won or bought purchase, listing only the options that
 * Option.shouldShowForPurchase allows for the purchase's current paid, hidden, feedback and link
 * state. The companion show builds the sheet and stores the DialogSheet it appears in, which the
 * handlers dismiss when the listing has no seller. Each selected option leads to a paid-status
 * update, feedback, chat, a web page or a hide or restore. Hide and restore share
 * purchaseCallback, which adjusts expected badge counts on success, and they offer an undo that
 * reverses the change.
 */
package com.valdadex.valdadex.screens.buying.purchased

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.`object`.SC
import com.evdelix.toolkit.string.StringHelper
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.components.dropdowns.UndoNotification
import com.valdadex.valdadex.components.popups.BasicItemListingActionSheet
import com.valdadex.valdadex.components.popups.DialogSheet
import com.valdadex.valdadex.firestore.MessagingAnalytics
import com.valdadex.valdadex.managers.BadgeManager
import com.valdadex.valdadex.managers.PurchaseManager
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.Purchase
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.buying.OrderConfirmationActivity
import com.valdadex.valdadex.screens.messaging.ChatActivity
import com.valdadex.valdadex.screens.messaging.UserUnavailableDialog
import com.valdadex.valdadex.screens.profile.user.LeaveFeedbackDialog
import com.valdadex.valdadex.screens.web.ValdadexWebActivity

/**
 * The constructor force-unwraps purchase.itemListing, so a purchase without a listing throws here
 * before the sheet exists.
 */
class WonBoughtActionSheet(context: Context, private val purchase: Purchase, private val undoNotification: UndoNotification?) : BasicItemListingActionSheet(purchase.itemListing!!, context), UserUnavailableDialog.UserUnavailableEventListener {

    /**
     * Stays null until the companion show assigns it, so a sheet built any other way never
     * dismisses itself in the seller checks.
     */
    private var dialogSheet: DialogSheet? = null
    private val purchaseManager = PurchaseManager.getInstance()
    /**
     * A failed update adjusts nothing. After a 1000 ms delay it adjusts the expected badge count: a
     * purchase that is now hidden lowers the count for its type, and a visible one raises it.
     */
    private val purchaseCallback = Purchase.Callback { success, itemIdentifier, errorMessage, purchase ->
        if (!success) return@Callback
        postDelayed({
            // The count type is read from the purchase returned by the callback when the delay
            // ends. For example, a paid purchase that was just hidden lowers
            // BUYER_NOT_LEFT_FEEDBACK.
            val countType = getCountType(purchase)
            if (purchase.isHidden)
                BadgeManager.expectedDecreaseOfCount(countType)
            else
                BadgeManager.expectedIncreaseOfCount(countType)
        }, 1000)
    }

    init {
        // Sets the same listing that was already passed to the superclass constructor.
        itemListing = purchase.itemListing!!

        val titleTrl = RelativeLayout(context)
        val titleView = ValdadexTextView(context)
        titleView.textSize = 16f
        titleView.setText(R.string.messaging_contact_seller)
        titleView.setTextColor(resources.getColor(R.color.appText))
        titleTrl.addView(titleView, ParamBuilder.rel().wrapped().center().build())

        val progressBar = ProgressBar(context)
        titleTrl.addView(progressBar, ParamBuilder.rel().of(16).leftOf(titleTrl).marginRight(8).centerVertical().build())
        progressBar.indeterminateDrawable.setColorFilter(resources.getColor(R.color.progressBarDark), PorterDuff.Mode.SRC_IN)
        progressBar.visibility = View.GONE

        // Options are added in enum declaration order, and each row's tag is the Option itself,
        // which onOptionSelected casts back.
        for (option in Option.values().filter { it.shouldShowForPurchase(this.purchase) })
            addOption(option.titleRes, option, context)

        // Built after the loop so that Cancel comes after every option.
        buildCancelButton(context)
    }
    override fun onOptionSelected(tag: Any) {
        // Nothing happens when the context yields no activity.
        val activity = SC.astActivity(context) ?: return
        // A listing without a seller closes the sheet and ignores every option, including those
        // that do not involve the seller.
        if (itemListing.seller == null) {
            dialogSheet?.dismiss()
            return
        }

        val optionAsEnum = tag as Option
        when (optionAsEnum) {
            Option.MarkAsPaid,
            Option.MarkAsUnPaid -> purchaseManager.updateOrderPaidStatus(purchase, tag == Option.MarkAsPaid) { success, itemIdentifier, errorMessage, purchase -> }
            Option.LeaveFeedback -> itemListing.seller?.let { seller -> LeaveFeedbackDialog.newInstance(seller, purchase).show(activity.supportFragmentManager) }
            Option.OrderConfirmation -> OrderConfirmationActivity.show(activity, R.string.buying_order_confirmation, purchase.orderConfirmationUrl)
            Option.ContactSeller -> ChatActivity.show(itemListing, MessagingAnalytics.Source.ContactSeller, ValdadexActivity.fromContext(context))
            Option.Hide -> updateHiddenState(true)
            Option.Restore -> updateHiddenState(false)
            Option.ResolveItemNotReceived -> ValdadexWebActivity.show(activity, R.string.action_resolve_item_not_received, purchase.resolveItemNotReceivedLink)
            Option.TrackShipping -> OrderConfirmationActivity.show(activity, R.string.buying_order_confirmation, purchase.trackShippingLink)
        }
    }

    private fun updateHiddenState(hiddenState: Boolean) {
        purchaseManager.updateWonHiddenState(hiddenState, purchase, purchaseCallback)
        // The undo action sends the opposite state through the same callback, so the badge change
        // is reversed. Hiding lowers the count, and undo restores the purchase and raises it
        // again.
        undoNotification?.show(itemListing.title, context.getString(if (hiddenState) R.string.lost_undo else R.string.lost_undo_restore)) { purchaseManager.updateWonHiddenState(!hiddenState, purchase, purchaseCallback) }
    }

    /**
     * Paid purchases count toward BUYER_NOT_LEFT_FEEDBACK and unpaid ones toward BUYER_NOT_PAID.
     */
    private fun getCountType(purchase: Purchase) = if (purchase.isPaid) BadgeManager.CountType.BUYER_NOT_LEFT_FEEDBACK else BadgeManager.CountType.BUYER_NOT_PAID

    /**
     * Uses the same seller guard as onOptionSelected, but opens the stored purchase's confirmation
     * URL rather than anything from the itemListing argument.
     */
    override fun onViewOrderInformation(itemListing: ItemListing) {
        val activity = SC.astActivity(context) ?: return
        if (itemListing.seller == null) {
            dialogSheet?.dismiss()
            return
        }
        OrderConfirmationActivity.show(activity, R.string.buying_order_confirmation, purchase.orderConfirmationUrl)
    }

    enum class Option(val titleRes: Int) {
        ContactSeller(R.string.messaging_contact_seller),
        TrackShipping(R.string.buying_track),
        MarkAsUnPaid(R.string.buying_mark_unpaid),
        MarkAsPaid(R.string.buying_mark_paid),
        OrderConfirmation(R.string.buying_order_confirmation),
        LeaveFeedback(R.string.buying_feedback),
        Hide(R.string.buying_hide_action),
        Restore(R.string.buying_restore_action),
        ResolveItemNotReceived(R.string.action_resolve_item_not_received);

        /**
         * An unpaid, visible purchase with no links and no feedback shows ContactSeller,
         * MarkAsPaid, OrderConfirmation, LeaveFeedback and Hide. A paid, visible non-shop purchase
         * shows ContactSeller, MarkAsUnPaid, OrderConfirmation and Hide.
         */
        fun shouldShowForPurchase(purchase: Purchase) = when (this) {
            TrackShipping -> StringHelper.notNull(purchase.trackInternalShippingLink)
            // Shop items never offer MarkAsUnPaid, whatever their paid state.
            MarkAsUnPaid -> if (purchase.itemListing?.isShopItem == true) false else purchase.isPaid
            MarkAsPaid -> !purchase.isPaid
            // Feedback is offered only while the purchase is unpaid and has no buy feedback.
            LeaveFeedback -> !(purchase.hasBuyFeedback() || purchase.isPaid)
            Hide -> !purchase.isHidden
            Restore -> purchase.isHidden
            ResolveItemNotReceived -> StringHelper.notNull(purchase.resolveItemNotReceivedLink)
            else -> true
        }

    }

    companion object {
        /**
         * Shows a sheet with various actions to be made for a purchase, will not show if activity or purchase are null
         */
        fun show(activity: RoamActivity?, purchase: Purchase?, undoNotification: UndoNotification?) {
            if (activity == null) return
            if (purchase == null) return
            val sheet = WonBoughtActionSheet(activity, purchase, undoNotification)
            // The sheet is fully built before it is shown, so dialogSheet is still null during
            // init.
            sheet.dialogSheet = DialogSheet.showWithContent(sheet, activity, true)
        }
    }
}
