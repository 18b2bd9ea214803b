/*
 * Collects feedback on one purchase, rating either the seller or the buyer depending on whether
 * the logged-in user is that purchase's buyer. The companion factories pack the rated user and the
 * purchase into the arguments, and onViewCreated reads them back, builds the bold headline, and
 * links the face switches and criteria rows to one shared FeedbackStruct. Picking a face resets
 * every criterion, records the polarity and enables submitting. The right button checks that a
 * face was picked, asks for confirmation on negative reviews, then postReview sends everything
 * through FeedbackManager. Dismissal asks a HomeActivity host to show its in-app review.
 */
package com.valdadex.valdadex.screens.profile.user

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evdelix.toolkit.drawable.RoundRectDrawable
import com.evdelix.toolkit.string.RoamString
import com.evdelix.toolkit.util.ActionBlocker
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.DialogLeaveFeedbackBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.managers.FeedbackManager
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.Purchase
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.UserFeedback
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.profile.user.components.CriteriaRowView
import com.valdadex.valdadex.screens.profile.user.components.FaceSwitch
import com.valdadex.valdadex.util.InAppReviewUtil
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.ValdadexFont

import dagger.hilt.android.AndroidEntryPoint

import java.net.MalformedURLException
import java.net.URL

import javax.inject.Inject

@AndroidEntryPoint
class LeaveFeedbackDialog : Hilt_LeaveFeedbackDialog() {
    private lateinit var binding: DialogLeaveFeedbackBinding
    /**
     * Shared with every CriteriaRowView through setFeedbackType, so ratings land here directly;
     * the face listeners set its polarity, and postReview copies the comment into it.
     */
    private val feedbackStruct = FeedbackManager.FeedbackStruct()
    private var purchase: Purchase? = null
    /**
     * True when rating the seller; chooses the headline string, which criteria rows stay visible,
     * and is passed to placeFeedbackForPurchase.
     */
    private var feedbackForSeller = true
    /**
     * Set only by showHappyFace or showSadFace, or read back from saved state; onRightClick
     * refuses to submit while it is false.
     */
    private var faceClicked = false
    /**
     * Decides whether onRightClick goes through the negative-review confirmation sheet first.
     */
    private var isNegative = false

    @Inject
    lateinit var inAppReviewUtil: InAppReviewUtil

    override fun bindView(container: ViewGroup, savedInstanceState: Bundle?) {
        super.bindView(container, savedInstanceState)
        binding = DialogLeaveFeedbackBinding.inflate(layoutInflater)
        // The inflated layout is added to the container the base dialog supplies, not returned,
        // using ParamBuilder's fillWrapped params.
        container.addView(binding.getRoot(), ParamBuilder.abs().fillWrapped().build())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val user: User? = User.fromBundle(getArguments())
        purchase = Purchase.fromBundle(getArguments())
        val loggedInUser: User? = AccountManager.getInstance().getCurrentUser()
        val buyerId: Int? = purchase?.buyer?.id

        // The current user is the buyer, so the feedback is about the seller
        if (loggedInUser == null) {
            // With no logged-in user this is true only if the buyer id is exactly 0; a missing
            // buyer gives null, which is not equal to 0, so that case rates the buyer.
            feedbackForSeller = buyerId == 0
        } else {
            feedbackForSeller = loggedInUser.id == buyerId
        }

        // An itemListing is read only from a purchase that RealmUtils.isValid accepts, so an
        // invalid purchase also ends up in the error branch below.
        val itemListing: ItemListing? =
            if (RealmUtils.isValid(this.purchase)) this.purchase?.itemListing else null

        // If any of the three inputs is missing, an error dropdown is shown and the dialog closes
        // before any views are wired.
        if (user == null || this.purchase == null || itemListing == null) {
            NotificationDropdown.error()
                .show(getString(R.string.error_generic), getActivity() as Activity?)
            dismiss()
            return
        }
        setTitle(R.string.seller_review_dialog_title)
        setLeftButton(R.string.seller_review_cancel_review)
        setRightButton(R.string.seller_review_submit_review)

        // Stays disabled until a face is chosen; the face listeners and the restore path are what
        // enable it.
        setRightButtonEnabled(false)

        var shipping: String = ""
        // Builds the shipping phrase for the headline: no shipping gives an empty phrase, price 0
        // without pickup gives "with" plus the free-shipping text, any non-zero price gives "+ "
        // plus the shipping-options text, and price 0 with pickup gives "with" plus the shipping
        // name.
        if (this.purchase!!.shipping == null) {
            shipping = ""
        } else {
            if (this.purchase!!.shipping!!.price == 0 &&
                !this.purchase!!.shipping!!.isPickup()
            ) {
                shipping =
                    getString(R.string.seller_review_shipping_with) + " " + getString(R.string.listing_free_shipping)
            } else if (this.purchase!!.shipping!!.price != 0) {
                shipping = ("+ " + getString(R.string.buying_shipping_options))
            } else {
                shipping =
                    (getString(R.string.seller_review_shipping_with) + " " + this.purchase!!.shipping!!
                        .name)
            }
        }
        // Trims leading and trailing whitespace or control characters, then adds the question
        // mark, so a purchase without shipping leaves just "?".
        shipping = shipping.trim { it <= ' ' } + "?"

        @StringRes val messageRes: Int =
            if (feedbackForSeller) R.string.seller_review_title else R.string.buyer_review_title
        // The alias, title, price and shipping phrase are formatted into the message and then each
        // is passed again to setTypeFace with the bold font.
        val sellerReviewString: RoamString = RoamString(
            CoreManager.formatString(
                messageRes, user.alias, itemListing.title,
                this.purchase!!.price, shipping
            )
        )
            .setTypeFace(ValdadexFont.BOLD, user.alias)
            .setTypeFace(ValdadexFont.BOLD, itemListing.title)
            .setTypeFace(ValdadexFont.BOLD, "${this.purchase!!.price}")
            .setTypeFace(ValdadexFont.BOLD, shipping)

        binding.tvTitle.setText(sellerReviewString)

        binding.good.setListener(happyFaceListener)
        binding.sad.setListener(sadFaceListener)

        binding.tvCharactersLeft.setText(
            CoreManager.formatString(
                R.string.seller_review_characters_left,
                MAX_COMMENT_LENGTH
            )
        )

        binding.feedbackComment.setBackground(
            RoundRectDrawable(
                ResourcesCompat.getColor(
                    getResources(),
                    R.color.appDivider,
                    getContext()?.getTheme()
                )
            )
                .setCornerRadius(0f).makeLine(1)
        )

        binding.feedbackComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                //Do nothing
            }

            // Shows the budget left against MAX_COMMENT_LENGTH; for example 23 typed characters
            // shows 57, and more than 80 would show a negative number.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.tvCharactersLeft.setText(
                    CoreManager.formatString(
                        R.string.seller_review_characters_left,
                        MAX_COMMENT_LENGTH - s.length
                    )
                )
            }

            override fun afterTextChanged(s: Editable) {
                //Do nothing
            }
        })

        var goodBadClicked = false

        // Restores a recreated dialog; loadFromSavedState returns whether the good/bad choice was
        // already recorded in the struct.
        if (savedInstanceState != null) {
            goodBadClicked = feedbackStruct.loadFromSavedState(
                savedInstanceState
            )
            faceClicked = savedInstanceState.getBoolean("faceClicked")
            if (faceClicked) {
                if (feedbackStruct.isPositive) {
                    // With the choice already stored, the face is redrawn directly so the restored
                    // ratings are kept.
                    if (goodBadClicked) {
                        showHappyFace()
                        isNegative = false
                        setRightButtonEnabled(true)
                    } else {
                        // Without a stored choice, the click is replayed so the listener runs,
                        // which resets all criteria and sets the polarity.
                        binding.good.performClick()
                    }
                } else {
                    if (goodBadClicked) {
                        showSadFace()
                        isNegative = true
                        setRightButtonEnabled(true)
                    } else {
                        binding.sad.performClick()
                    }
                }
            }
            // Setting the text also fires the TextWatcher, so the counter matches the restored
            // comment.
            binding.feedbackComment.setText(savedInstanceState.getString("comment"))
        }

        binding.feedbackPromptPayment.setFeedbackType(
            CriteriaRowView.ReviewScaleValues.PAYMENT,
            feedbackStruct
        )
        binding.feedbackPromptPayment.setListener(object : CriteriaRowView.OnRatingClickListener {
            override fun onRatingClicked(scale: Int) {
                binding.feedbackComment.clearFocus()
                // A payment rating of 0 shows the banner with a link built from the purchase's
                // unpaid link; any other rating hides both the banner and the report switch.
                if (scale == 0) {
                    binding.noticeBanner.setVisibility(View.VISIBLE)
                    binding.noticeBanner.setTitle(R.string.not_been_paid_info_title)
                    try {
                        binding.noticeBanner.setMessageAsClickableURL(
                            getString(R.string.not_been_paid_info_message),
                            URL(purchase?.resolveUnpaidLink),
                            getActivity() as Activity?
                        )
                    } catch (e: MalformedURLException) {
                        // A malformed link is only printed, leaving the banner visible with its
                        // title.
                        e.printStackTrace()
                    }
                } else {
                    binding.noticeBanner.setVisibility(View.GONE)
                    binding.reportSwitch.setVisibility(View.GONE)
                }
            }
        })

        binding.itemDescription.setFeedbackType(
            CriteriaRowView.ReviewScaleValues.ITEM_DESCRIPTIONS,
            feedbackStruct
        )
        binding.itemDescription.setListener(object : CriteriaRowView.OnRatingClickListener {
            override fun onRatingClicked(scale: Int) {
                binding.feedbackComment.clearFocus()
            }
        })

        binding.communication.setFeedbackType(
            CriteriaRowView.ReviewScaleValues.COMMUNICATION,
            feedbackStruct
        )
        binding.communication.setListener(object : CriteriaRowView.OnRatingClickListener {
            override fun onRatingClicked(scale: Int) {
                binding.feedbackComment.clearFocus()
            }
        })

        binding.shippingTime.setFeedbackType(
            CriteriaRowView.ReviewScaleValues.SHIPPING_TIME,
            feedbackStruct
        )
        binding.shippingTime.setListener(object : CriteriaRowView.OnRatingClickListener {
            override fun onRatingClicked(scale: Int) {
                binding.feedbackComment.clearFocus()
                // A shipping-time rating of 0 shows the banner and the report switch, whose state
                // is later sent with the feedback; other ratings hide both.
                if (scale == 0) {
                    binding.noticeBanner.setVisibility(View.VISIBLE)
                    binding.reportSwitch.setVisibility(View.VISIBLE)
                } else {
                    binding.noticeBanner.setVisibility(View.GONE)
                    binding.reportSwitch.setVisibility(View.GONE)
                }
            }
        })
        // Shipping cost is wired to the struct but gets no click listener, so rating it neither
        // clears comment focus nor toggles the banner.
        binding.shippingCost.setFeedbackType(
            CriteriaRowView.ReviewScaleValues.SHIPPING_COST,
            feedbackStruct
        )

        // Seller feedback hides the payment row; buyer feedback hides the four rows that rate the
        // seller.
        if (feedbackForSeller) {
            binding.feedbackPromptPayment.setVisibility(View.GONE)
        } else {
            binding.itemDescription.setVisibility(View.GONE)
            binding.communication.setVisibility(View.GONE)
            binding.shippingTime.setVisibility(View.GONE)
            binding.shippingCost.setVisibility(View.GONE)
        }
    }

    /**
     * Called by both face listeners before the polarity is set, so switching faces discards every
     * criterion picked so far.
     */
    private fun resetFeedback() {
        binding.itemDescription.resetScale()
        binding.communication.resetScale()
        binding.shippingCost.resetScale()
        binding.shippingTime.resetScale()
        binding.feedbackPromptPayment.resetScale()
    }

    /**
     * Marks the review positive, hides the banner and report switch left over from earlier zero
     * ratings, and enables submitting.
     */
    private val happyFaceListener: FaceSwitch.OnFaceClickListener = object : FaceSwitch.OnFaceClickListener {
        override fun isClicked() {
            resetFeedback()
            feedbackStruct.setPositive(true)
            showHappyFace()

            isNegative = false
            binding.noticeBanner.setVisibility(View.GONE)
            binding.reportSwitch.setVisibility(View.GONE)
            setRightButtonEnabled(true)
        }
    }
    private val sadFaceListener: FaceSwitch.OnFaceClickListener = object : FaceSwitch.OnFaceClickListener {
        override fun isClicked() {
            resetFeedback()
            feedbackStruct.setPositive(false)
            showSadFace()

            // Flags the review as negative so onRightClick asks for confirmation before posting.
            isNegative = true
            binding.noticeBanner.setVisibility(View.GONE)
            binding.reportSwitch.setVisibility(View.GONE)
            setRightButtonEnabled(true)
        }
    }

    /**
     * Shared by the click listener and the restore path; it sets faceClicked, shows the criteria,
     * and unclicks the opposite face so only one stays selected.
     */
    private fun showHappyFace() {
        faceClicked = true
        binding.feedbackDetailsContainer.setVisibility(View.VISIBLE)
        binding.sad.unClick()
    }

    private fun showSadFace() {
        faceClicked = true
        binding.feedbackDetailsContainer.setVisibility(View.VISIBLE)
        binding.good.unClick()
    }

    override fun onLeftClick() {
        // Returns early when ActionBlocker.blocked() reports true.
        if (ActionBlocker.blocked()) {
            return
        }
        dismissDialog()
    }

    override fun onRightClick() {
        if (ActionBlocker.blocked()) {
            return
        }

        // Checked even though the button starts disabled, showing the error in this dialog's root
        // view.
        if (!faceClicked) { //No face selected yet
            NotificationDropdown.error().show(
                R.string.seller_review_title_error,
                null as String?,
                getActivity() as Activity?,
                rootView as ViewGroup?
            )
            return
        }
        // The keyboard is hidden before the confirmation sheet or the loading state appears.
        KeyboardUtils.hideKeyboard(binding.feedbackComment)

        if (isNegative) {
            // Negative feedback is posted only when the sheet returns true; any other answer
            // leaves the dialog open and unchanged.
            LeaveNegativeReviewActionSheet.show(
                this,
                object : LeaveNegativeReviewActionSheet.OnResult {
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
        // The comment is read only at submit time; typing alone never updates the struct.
        feedbackStruct.message = binding.feedbackComment.getText().toString()
        setRightButtonLoading(true)

        FeedbackManager.instance.placeFeedbackForPurchase(
            feedbackForSeller, feedbackStruct, purchase,
            binding.reportSwitch.isChecked()
        ) { success: Boolean, _: Int, errorMessage: String?, _: UserFeedback? ->
            ActionBlocker.release()
            // Once the fragment is detached, no views or activity are touched.
            if (!isAdded()) {
                return@placeFeedbackForPurchase
            }
            setRightButtonLoading(false)
            if (success) {
                // Only positive feedback, judged from the happy face's state, sets the flag that
                // onDismiss's in-app review request relies on.
                if (binding.good.isClicked()) {
                    inAppReviewUtil.setShowInAppReview(true)
                }
                if (binding.reportSwitch.isChecked()) {
                    // A report gets a non-cancelable alert, and the dialog is dismissed only from
                    // its OK button.
                    MaterialAlertDialogBuilder(requireContext())
                        .setMessage(getString(R.string.review_report_message))
                        .setNegativeButton(
                            android.R.string.ok,
                            { dialogInterface: DialogInterface, _: Int ->
                                dialogInterface.dismiss()
                                dismissDialog()
                            })
                        .setCancelable(false)
                        .show()
                } else {
                    NotificationDropdown.success().show(
                        R.string.seller_review_submit_review_success,
                        getActivity() as Activity?
                    )
                    dismissDialog()
                }
            } else {
                // On failure the server message is shown in the dialog and it stays open; loading
                // was already cleared, so the user can submit again.
                NotificationDropdown.error().show(
                    R.string.seller_review_submit_review_error, errorMessage,
                    getActivity() as Activity?, rootView as ViewGroup?
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether by cancel, success or the report alert, and is skipped
        // for any host that is not a HomeActivity.
        if (getActivity() is HomeActivity) {
            (getActivity() as HomeActivity?)?.showInAppReview()
        }
    }

    companion object {
        private const val MAX_COMMENT_LENGTH = 80

        @JvmStatic
        fun newInstance(purchase: Purchase): LeaveFeedbackDialog? {
            // Returns null when the purchase has no listing or the listing has no seller;
            // otherwise the seller is the rated user.
            val seller: User = purchase.itemListing?.seller ?: return null

            return newInstance(seller, purchase)
        }

        @JvmStatic
        fun newInstance(user: User, purchase: Purchase): LeaveFeedbackDialog {
            // Both objects go into one Bundle, which onViewCreated reads back with User.fromBundle
            // and Purchase.fromBundle.
            val args: Bundle = purchase.asBundle(user.asBundle())
            val dialog: LeaveFeedbackDialog = LeaveFeedbackDialog()
            dialog.setArguments(args)
            return dialog
        }
    }
}
