/*
 * Shows a dialog in which one party to a purchase rates the other and submits the review.
 * `onViewCreated` looks up the purchase, item and transaction from the ids that `newInstance` put
 * in the arguments, and decides whether the seller or the buyer is being reviewed. It then wires
 * two face switches and five criteria rows around one shared `FeedbackManager.FeedbackStruct`. The
 * right button is enabled only after a face is picked, and a negative review needs a confirmation
 * sheet first. On a successful send, the transaction's feedback flag is updated in Realm, and so
 * is the purchase's flag once every transaction in it has feedback.
 */
package com.valdadex.valdadex.screens.profile.user

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evdelix.toolkit.drawable.RoundRectDrawable
import com.evdelix.toolkit.string.RoamString
import com.evdelix.toolkit.util.ActionBlocker
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.databinding.DialogLeaveFeedbackBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.managers.FeedbackManager
import com.valdadex.valdadex.models.item.PurchaseRow
import com.valdadex.valdadex.models.item.PurchaseTransaction
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.profile.user.components.CriteriaRowView
import com.valdadex.valdadex.screens.profile.user.components.FaceSwitch
import com.valdadex.valdadex.util.InAppReviewUtil
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.extensions.afterTextChanged

import dagger.hilt.android.AndroidEntryPoint

import io.realm.kotlin.where

import java.net.MalformedURLException
import java.net.URL

import javax.inject.Inject

/**
 * Dialog Fragment which collects Review information from User and handles submitting the review and
 * updating the local copies of the [PurchaseV2] which may have been changed by sending the feedback
 */
@AndroidEntryPoint
class LeaveFeedbackV2Dialog: Hilt_LeaveFeedbackV2Dialog() {

    /**
     * Assigned in `bindView`, which the base dialog has to call before `onViewCreated` touches any
     * view.
     */
    private lateinit var binding: DialogLeaveFeedbackBinding

    @Inject
    lateinit var inAppReviewUtil: InAppReviewUtil

    /**
     * Set by `showHappyFace` and `showSadFace`, and read back from the "faceClicked" key on
     * restore; `onRightClick` refuses to submit while it is false.
     */
    private var isFaceClicked: Boolean = false
    /**
     * Decides in `onRightClick` whether `LeaveNegativeReviewActionSheet` must confirm before
     * posting.
     */
    private var isNegative: Boolean = false
    /**
     * Used only for the counter text, which shows this limit minus the current length; typing 30
     * characters shows 50.
     */
    private val feedbackCharacterLimit: Int = 80
    /**
     * One instance is passed to every criteria row and to both face listeners, so ratings,
     * polarity and the message all end up here for `placeFeedbackForPurchaseV2`.
     */
    private val feedbackStruct = FeedbackManager.FeedbackStruct()
    /**
     * True when the signed-in buyer is reviewing the seller. It picks the header string, which
     * criteria rows are visible and the first argument sent to `FeedbackManager`.
     */
    private var isFeedbackForSeller: Boolean = true
    /**
     * Both are set from Realm in `onViewCreated`; `postReview` checks `RealmUtils.isValid` on each
     * before writing to them after the network call.
     */
    var purchase: PurchaseV2? = null
    var transaction: PurchaseTransaction? = null

    override fun bindView(container: ViewGroup, savedInstanceState: Bundle?) {
        super.bindView(container, savedInstanceState)
        // The inflated root is attached to the container the base dialog supplies, not returned.
        binding = DialogLeaveFeedbackBinding.inflate(layoutInflater)

        container.addView(binding.root, ParamBuilder.abs().fillWrapped().build())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // fetch the data from the arguments
        purchase = RealmManager.uiRealm().where<PurchaseV2>().equalTo("id", arguments?.getString(PURCHASE_ID)).findFirst()
        // Both ids default to 0, the same value `newInstance` stores when the row or its parts are
        // null. Rows are matched by id, and if none matches, the check below dismisses the dialog.
        val itemId = arguments?.getInt(PURCHASE_ITEM_LISTING_ID) ?: 0
        val item = purchase?.rows?.firstOrNull { it.item?.id == itemId }?.item
        val transactionId = arguments?.getInt(PURCHASE_TRANSACTION_ID) ?: 0
        transaction = purchase?.rows?.firstOrNull { it.transaction?.id == transactionId }?.transaction

        val seller = purchase?.seller
        val buyer = purchase?.buyer
        val currentUser = AccountManager.getInstance().getCurrentUser()

        //Dont launch if IDs are wrong.
        if (purchase == null || item == null || transaction == null || seller == null) {
            NotificationDropdown.error().show(getString(R.string.error_generic), activity)
            dismiss()
            return
        }

        // A signed-in user who equals the buyer reviews the seller; any other signed-in user
        // reviews the buyer. With no current user, the seller is reviewed only when the purchase
        // has no buyer.
        isFeedbackForSeller = if (currentUser == null) (buyer == null) else (currentUser == buyer)

        setTitle(R.string.seller_review_dialog_title)
        setLeftButton(R.string.seller_review_cancel_review)
        setRightButton(R.string.seller_review_submit_review)
        // Stays disabled until a face listener enables it.
        setRightButtonEnabled(false)

        // A zero price gives "with free shipping" text, or "with pickup" text for pickup. Any
        // other price gives "+ " plus the shipping options string, and no selected shipping gives
        // an empty string, so the header ends in a bare "?".
        val shippingStr = purchase?.selectedShipping?.let { selectedShipping ->
            if (selectedShipping.price == 0) {
                if (!selectedShipping.isPickup()) getString(R.string.seller_review_shipping_with) + " " + getString(R.string.listing_free_shipping)
                else getString(R.string.seller_review_shipping_with) + " " + getString(R.string.misc_pickup)
            } else {
                "+ " + getString(R.string.buying_shipping_options)
            }
        } ?: ""
        //suffix question mark on for header with shipping info
        val headerSpannable = CoreManager.formatString(
            if (isFeedbackForSeller) R.string.seller_review_title else R.string.buyer_review_title,
            (if (isFeedbackForSeller) seller.alias else buyer?.alias ?: ""), item.title, transaction?.totalPrice ?: 0, "${shippingStr.trim()}?"
        )

        // Each `setTypeFace` call bolds the text equal to the given string, so these values are
        // built the same way as the `formatString` arguments above.
        binding.tvTitle.text = RoamString(headerSpannable)
            .setTypeFace(ValdadexFont.BOLD, if (isFeedbackForSeller) seller.alias else buyer?.alias ?: "")
            .setTypeFace(ValdadexFont.BOLD, item.title)
            .setTypeFace(ValdadexFont.BOLD, "${transaction?.totalPrice}")
            .setTypeFace(ValdadexFont.BOLD, "${shippingStr.trim()}?")

        binding.good.setListener(happyFaceListener)
        binding.sad.setListener(sadFaceListener)

        with(binding){
            // Starts at the full limit, because no text has been typed yet.
            tvCharactersLeft.text = CoreManager.formatString(R.string.seller_review_characters_left, feedbackCharacterLimit)

            feedbackComment.background = RoundRectDrawable(
                ResourcesCompat.getColor(
                    resources,
                    R.color.appDivider,
                    context?.theme
                )
            ).setCornerRadius(0f).makeLine(1)
            // Recomputed on every edit, including the `setText` done during state restore.
            feedbackComment.afterTextChanged { editable ->
                this.tvCharactersLeft.text = CoreManager.formatString(
                    R.string.seller_review_characters_left,
                    feedbackCharacterLimit - (editable?.length ?: 0)
                )
            }

            feedbackPromptPayment.setFeedbackType(
                CriteriaRowView.ReviewScaleValues.PAYMENT,
                feedbackStruct
            )
            // This row is shown only when the buyer is being reviewed (see the visibility block
            // below). Any rating other than 0 hides both the banner and the report switch.
            feedbackPromptPayment.setListener(object : CriteriaRowView.OnRatingClickListener {
                override fun onRatingClicked(position: Int) {
                    feedbackComment.clearFocus()
                    // Position 0 shows the unpaid banner with a link to
                    // purchase.valdadexLinks.resolveUnpaid. If the URL cannot be built, the banner
                    // stays visible with its title only.
                    if (position == 0) {
                        noticeBanner.visibility = View.VISIBLE
                        noticeBanner.setTitle(R.string.not_been_paid_info_title)
                        try {
                            noticeBanner.setMessageAsClickableURL(
                                getString(R.string.not_been_paid_info_message),
                                URL(purchase?.valdadexLinks?.resolveUnpaid),
                                activity
                            )
                        } catch (e: MalformedURLException) {
                            // The exception is only logged, and the row's rating is still kept.
                            e.printStackTrace()
                        }
                    } else {
                        noticeBanner.visibility = View.GONE
                        binding.reportSwitch.visibility = View.GONE
                    }
                }
            })
            itemDescription.setFeedbackType(
                CriteriaRowView.ReviewScaleValues.ITEM_DESCRIPTIONS,
                feedbackStruct
            )
            itemDescription.setListener(object : CriteriaRowView.OnRatingClickListener {
                override fun onRatingClicked(position: Int) {
                    feedbackComment.clearFocus()
                }
            })
            communication.setFeedbackType(
                CriteriaRowView.ReviewScaleValues.COMMUNICATION,
                feedbackStruct
            )
            communication.setListener(object : CriteriaRowView.OnRatingClickListener {
                override fun onRatingClicked(position: Int) {
                    feedbackComment.clearFocus()
                }
            })
            shippingTime.setFeedbackType(
                CriteriaRowView.ReviewScaleValues.SHIPPING_TIME,
                feedbackStruct
            )
            // A rating of 0 for shipping time reveals the report switch, whose checked state
            // `postReview` sends with the review and uses to pick the closing message.
            shippingTime.setListener(object : CriteriaRowView.OnRatingClickListener {
                override fun onRatingClicked(position: Int) {
                    feedbackComment.clearFocus()
                    noticeBanner.visibility = if (position == 0) View.VISIBLE else View.GONE
                    reportSwitch.visibility = if (position == 0) View.VISIBLE else View.GONE
                }
            })
            shippingCost.setFeedbackType(CriteriaRowView.ReviewScaleValues.SHIPPING_COST, feedbackStruct)
            // The payment row and the four seller rows are mutually exclusive; each one still gets
            // reset by `resetFeedback` even when hidden.
            feedbackPromptPayment.isVisible = !isFeedbackForSeller
            itemDescription.isVisible = isFeedbackForSeller
            communication.isVisible = isFeedbackForSeller
            shippingTime.isVisible = isFeedbackForSeller
            shippingCost.isVisible = isFeedbackForSeller
        }

        // `loadFromSavedState` refills `feedbackStruct` and returns a flag. When the flag is true,
        // only the face visuals are restored. Otherwise `performClick` runs the face listener,
        // which resets the scales and sets the polarity again.
        if (savedInstanceState != null) {
            // Retrieve Saved Feedback
            val hasSetPositiveFeedback = feedbackStruct.loadFromSavedState(savedInstanceState)
            isFaceClicked = savedInstanceState.getBoolean("faceClicked")

            // Update GUI if needed
            if (isFaceClicked) {
                // Set before the face is restored, so the right button's negative-review
                // confirmation matches the saved polarity.
                isNegative = !feedbackStruct.isPositive
                setRightButtonEnabled(true)
                if (feedbackStruct.isPositive) {
                    if (hasSetPositiveFeedback) {
                        showHappyFace()
                    } else {
                        binding.good.performClick()
                    }
                } else {
                    if (hasSetPositiveFeedback) {
                        showSadFace()
                    } else {
                        binding.sad.performClick()
                    }
                }
            }
            binding.feedbackComment.setText(savedInstanceState.getString("comment"))
        }
    }

    /**
     * Picking a face clears every criteria rating first, so switching from happy to sad drops any
     * ratings chosen under the other face.
     */
    private val sadFaceListener = object : FaceSwitch.OnFaceClickListener {
        override fun isClicked() {
            resetFeedback()
            feedbackStruct.setPositive(false)
            showSadFace()
            isNegative = true
            setRightButtonEnabled(true)
            binding.noticeBanner.visibility = View.GONE
            binding.reportSwitch.visibility = View.GONE
        }
    }

    private val happyFaceListener = object : FaceSwitch.OnFaceClickListener {
        override fun isClicked() {
            resetFeedback()
            feedbackStruct.setPositive(true)
            showHappyFace()
            isNegative = false
            setRightButtonEnabled(true)
            binding.noticeBanner.visibility = View.GONE
            binding.reportSwitch.visibility = View.GONE
        }
    }

    /**
     * Resets all five rows, whichever ones are currently visible.
     */
    private fun resetFeedback() {
        with(binding) {
            itemDescription.resetScale()
            communication.resetScale()
            shippingCost.resetScale()
            shippingTime.resetScale()
            feedbackPromptPayment.resetScale()
        }
    }

    /**
     * Unclicking the opposite switch keeps at most one face selected, and marking the face as
     * clicked unlocks submission.
     */
    private fun showHappyFace() {
        isFaceClicked = true
        binding.feedbackDetailsContainer.visibility = View.VISIBLE
        binding.sad.unClick()
    }

    private fun showSadFace() {
        isFaceClicked = true
        binding.feedbackDetailsContainer.visibility = View.VISIBLE
        binding.good.unClick()
    }

    override fun onLeftClick() {
        // The same guard is used in `onRightClick`; the `postReview` callback calls
        // `ActionBlocker.release`.
        if (ActionBlocker.blocked()) {
            return
        }
        dismissDialog()
    }

    override fun onRightClick() {
        if (ActionBlocker.blocked()) {
            return
        }

        // Shows the error inside this dialog's root view and leaves the dialog open.
        if(!isFaceClicked) {
            NotificationDropdown.error().show(
                R.string.seller_review_title_error,
                null as String?,
                activity,
                rootView as ViewGroup?
            )
            return
        }

        // The keyboard is hidden before the action sheet or loading state appears.
        KeyboardUtils.hideKeyboard(binding.feedbackComment)
        if (isNegative) {
            // The review is posted only if the sheet reports `true`; otherwise nothing is sent and
            // the dialog stays open.
            LeaveNegativeReviewActionSheet.show(this, object: LeaveNegativeReviewActionSheet.OnResult {
                override fun onResult(postNegativeReview: Boolean) {
                    if (postNegativeReview) {
                        postReview()
                    }
                }
            })
        } else {
            postReview()
        }
    }

    private fun postReview() {
        // The comment is copied in only now, so the text is whatever is in the field at send time.
        feedbackStruct.message = binding.feedbackComment.text.toString()
        setRightButtonLoading(true)
        // The callback runs the Realm update first, then the UI steps. A failed send leaves the
        // dialog open and shows the server's message.
        FeedbackManager.instance.placeFeedbackForPurchaseV2(isFeedbackForSeller, feedbackStruct, transaction, binding.reportSwitch.isChecked ) { success, response, message, body ->
            if (success && RealmUtils.isValid(transaction) && RealmUtils.isValid(purchase)) {

                // Runs only on success and while both Realm objects are still valid, so deleted or
                // closed objects are skipped rather than written.
                safeExecuteTransaction {
                    //If on a single dialog, mark only the transaction feedback as left
                    transaction?.state?.isFeedbackLeft = true

                    //but if there are no further unFed transactions left in the purchase if may as well
                    //mark that as fed too.
                    val newUnfedTransaction = purchase?.rows?.firstOrNull { it.transaction?.state?.isFeedbackLeft == false }
                    // Rows whose transaction or state is null do not compare equal to false, so
                    // they never count as unfed. For example, in a two-row purchase where the
                    // other row already has feedback, marking this row leaves no unfed row, so the
                    // purchase is marked too.
                    if (newUnfedTransaction == null) purchase?.state?.feedbackLeft = true
                }
            }

            ActionBlocker.release()
            // The Realm update and `ActionBlocker.release` still happen, but the views are not
            // touched once the fragment is detached.
            if(!isAdded) return@placeFeedbackForPurchaseV2
            setRightButtonLoading(false)

            if (success) {
                // Only a positive review turns on the in-app review flag.
                if (binding.good.isClicked()) {
                    inAppReviewUtil.setShowInAppReview(true)
                }
                if (binding.reportSwitch.isChecked) {
                    // With a report attached, a non-cancelable alert replaces the success
                    // dropdown, and the dialog closes only when OK is pressed.
                    MaterialAlertDialogBuilder(requireContext()).setMessage(getString(R.string.review_report_message))
                        .setNegativeButton(android.R.string.ok) { _, _ ->
                            this@LeaveFeedbackV2Dialog.dismiss()
                        }.setCancelable(false).show()
                } else {
                    NotificationDropdown.success().show(
                        R.string.seller_review_submit_review_success,
                        activity
                    )
                    this@LeaveFeedbackV2Dialog.dismiss()
                }
            } else {
                NotificationDropdown.error().show(
                    R.string.seller_review_submit_review_error,
                    message,
                    activity,
                    rootView as ViewGroup?
                )
            }
        }
    }

    /**
     * This runs on every dismissal, whether cancel, success or report, so
     * `HomeActivity.showInAppReview` is asked each time this dialog closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val activity = activity
        if (activity is HomeActivity)
            activity.showInAppReview()
    }

    companion object {

        private const val PURCHASE_ID = "purchaseId"
        private const val PURCHASE_ITEM_LISTING_ID =  "purchaseItemListingId"
        private const val PURCHASE_TRANSACTION_ID =  "purchaseTransactionId"

        @JvmStatic
        fun newInstance(purchase: PurchaseV2?, row: PurchaseRow?) = LeaveFeedbackV2Dialog().apply {
                arguments = Bundle().apply {
                    putString(PURCHASE_ID, purchase?.id)
                    putInt(PURCHASE_ITEM_LISTING_ID, row?.item?.id ?: 0)
                    putInt(PURCHASE_TRANSACTION_ID, row?.transaction?.id ?: 0)
                }
        }
    }
}
