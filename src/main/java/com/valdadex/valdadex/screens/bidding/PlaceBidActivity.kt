/*
 * Runs the bid screen for a single auction listing, where the user places a one-step bid at the
 * listing's next bid or enters a maximum automatic bid. The listing comes from the intent extras,
 * and a Realm change listener, a live socket, a countdown and a closing controller all call back
 * into the same refresh methods, updateViewState, updateBiddingHeader and updateTimeRemaining.
 * Three boolean flags remember the outcome of the last rejected bid, and they decide which bidding
 * state the max-bid area shows; they survive recreation through the saved instance state. Bids go
 * through local checks in placeBid, optional identity verification, then BidManager, and the
 * response code picks the dropdown and whether the screen closes.
 */
package com.valdadex.valdadex.screens.bidding

import android.os.Bundle
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.date.RDateFormat
import com.evdelix.toolkit.dropdown.DropdownCenter
import com.evdelix.toolkit.logging.RLog
import com.evdelix.toolkit.storeage.StorageHelper
import com.evdelix.toolkit.string.RoamString
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.AuctionNotification
import com.valdadex.valdadex.components.dropdowns.AuctionNotificationCenter
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.ActivityPlaceBidBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.AnalyticsManager.SCREEN
import com.valdadex.valdadex.managers.BidManager
import com.valdadex.valdadex.managers.BidManager.BiddingResponse
import com.valdadex.valdadex.managers.ItemListingManager
import com.valdadex.valdadex.managers.PushNotificationManager
import com.valdadex.valdadex.managers.SocketManager
import com.valdadex.valdadex.models.content.SpannableItemAttributes
import com.valdadex.valdadex.models.item.Bid
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.util.AmountInputFieldFormatter
import com.valdadex.valdadex.util.ClosingController
import com.valdadex.valdadex.util.ClosingController.ClosingListener
import com.valdadex.valdadex.util.Constants
import com.valdadex.valdadex.util.CountDownController
import com.valdadex.valdadex.util.CountDownController.TickListener
import com.valdadex.valdadex.util.MediaPlayerUtil
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import app.extensions.toColorInt
import dagger.hilt.android.AndroidEntryPoint
import io.realm.RealmChangeListener
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Acts as its own listener for Realm listing changes, socket bids, listing closure and countdown
 * ticks, so every live update lands on the methods below.
 */
@AndroidEntryPoint
class PlaceBidActivity : Hilt_PlaceBidActivity(), RealmChangeListener<ItemListing>, SocketManager.SocketListener, ClosingListener,
    TickListener {
    /**
     * Used here only to read whether in-app sounds are enabled after a leading bid.
     */
    private val viewModel: PlaceBidViewModel by viewModels()
    private lateinit var binding: ActivityPlaceBidBinding
    private var itemListing: ItemListing? = null
    /**
     * Twelve hours in milliseconds, 43,200,000; below this, the end time is drawn in the danger
     * colour.
     */
    private val redTextThreshold = TimeUnit.HOURS.toMillis(12)
    /**
     * Formats the end date only in the closed-listing branch of updateTimeRemaining.
     */
    private val dateFormat = RDateFormat.withFormat("d MMM HH:mm", Constants.Values.AppLocale)
    /**
     * Keyed by the same tag that updateBiddingHeader registers this activity under.
     */
    private val countDownController = CountDownController(PLACE_BID_ACTIVITY)
    /**
     * True once setMaxBidSuggestedValue has run, so the first tap or focus on the input wipes the
     * prefilled amount; clearMaxBidInput resets it so the user's own typing is not cleared again.
     */
    private var removeSuggestedPrice = false
    private val closingController = ClosingController(this)

    @Inject lateinit var serviceManager: ServiceManager

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    @Inject
    lateinit var mediaPlayerUtil: MediaPlayerUtil
    /**
     * Id of the last new-bid dropdown shown by onNewBid; 0 means none is on screen yet.
     */
    private var latestNotificationId = 0
    /**
     * These three flags record why the last bid was rejected and select the BiddingState in
     * updateViewState; all three are written to and restored from the instance state.
     */
    private var userAttemptedToBidBelowLeadingBid = false
    private var userBidBelowOtherMaxBid = false
    private var userBidBelowReserve = false

    /**
     * Realm calls this whenever the stored listing changes, so the whole view is rebuilt from the
     * current object.
     */
    override fun onChange(itemListing: ItemListing) {
        updateViewState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setDismissAnimation(R.anim.activity_down)

        binding = ActivityPlaceBidBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Started before the listing is read; the activity registers for ticks later in
        // updateBiddingHeader.
        countDownController.start()

        // Restores the states on destroy
        savedInstanceState?.let {
            // Flags are restored before updateViewState runs, so a recreated screen shows the same
            // rejection state as before.
            userAttemptedToBidBelowLeadingBid = it.getBoolean(BELOW_LEADING)
            userBidBelowReserve = it.getBoolean(BELOW_RESERVE)
            userBidBelowOtherMaxBid = it.getBoolean(BELOW_MAX_BID)
        }

        // No item listing bounce back to where we came
        itemListing = ItemListing.fromBundle(intentExtras)
        // Without a listing, the error is queued as a pending dropdown so it can appear on the
        // previous screen, and setup stops before any listener is attached; the overridden finish
        // still runs its storage logic.
        if (itemListing == null) {
            val dropdown = NotificationDropdown.error().get(R.string.error_missing_item_title, R.string.error_missing_item, this)
            DropdownCenter.getInstance().addPendingDropdown(dropdown)
            finish()
            return
        }
        // Paired with removeChangeListener in onDestroy.
        itemListing!!.addChangeListener(this)

        // Only the characters in ACCEPTED_KEY_LISTENER can be typed, so the toInt parses below
        // mostly fail only on empty or too-large input.
        binding.maxBidInput.keyListener = DigitsKeyListener.getInstance(ACCEPTED_KEY_LISTENER)
        binding.maxBidInput.addTextChangedListener(AmountInputFieldFormatter(this))
        // Clicking or focusing the input removes a suggested amount once, through
        // clearMaxBidInput.
        binding.maxBidInput.setPreventDoubleClickListener { clearMaxBidInput() }
        binding.maxBidInput.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) clearMaxBidInput()
        }
        binding.maxBidButton.setPreventDoubleClickListener { onMaxBidButtonClicked() }
        binding.singleBidButton.setPreventDoubleClickListener { onSingleBidButtonClicked() }

        updateViewState()
        hideKeyboard()
    }

    /**
     * Saves only the three rejection flags; the listing is read again from the intent on
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(BELOW_LEADING, userAttemptedToBidBelowLeadingBid)
        outState.putBoolean(BELOW_RESERVE, userBidBelowReserve)
        outState.putBoolean(BELOW_MAX_BID, userBidBelowOtherMaxBid)
    }

    /**
     * The socket connection lives only while the screen is in the foreground; onPause disconnects
     * it and pauses both timers.
     */
    override fun onResume() {
        super.onResume()
        SocketManager.getInstance().connectSocket(this, itemListing)
        countDownController.resume()
        closingController.start()
    }

    override fun onPause() {
        super.onPause()
        SocketManager.getInstance().disconnect()
        countDownController.pause()
        closingController.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        itemListing?.removeChangeListener(this)
        countDownController.stop()
    }

    /**
     * Storage side effects run on every exit path, including the missing-listing case in onCreate.
     */
    override fun finish() {
        countDownController.stop()

        // If CLOSING_BID is stored it is cleared, otherwise a stored categorySent key triggers
        // tagCategory; CLOSING_BID is then always set, so tagCategory can only run on a finish
        // where CLOSING_BID was absent.
        when {
            StorageHelper.sharedPreferences().contains(CLOSING_BID) -> StorageHelper.clearKey(CLOSING_BID)
            StorageHelper.sharedPreferences().contains("categorySent") -> AnalyticsManager.tagCategory()
        }
        StorageHelper.setBool(CLOSING_BID, true)

        hideKeyboard()
        super.finish()
    }

    /**
     * Rebuilds the header, the single-bid row and the max-bid area from the listing and the
     * rejection flags.
     */
    private fun updateViewState() {
        updateBiddingHeader()

        // The one-step bid is hidden while the user leads or after any rejection, leaving only the
        // max-bid input.
        if (itemListing?.userIsLeading() == true || userAttemptedToBidBelowLeadingBid || userBidBelowReserve || userBidBelowOtherMaxBid) {
            binding.singleBidContent.visibility = View.GONE
        } else {
            binding.singleBidContent.visibility = View.VISIBLE
            // With no listing, the button label shows -1.
            binding.singleBidButton.text = getString(R.string.bidding_single_place, itemListing?.nextBid ?: -1)
        }

        // Flags are checked in priority order: below leading, then below another max bid, then
        // below reserve, then leading. When belowLeading and belowMax are both true, as after
        // HigherBidderExists, the state is BelowLeading.
        var state: BiddingState = if (userAttemptedToBidBelowLeadingBid) {
            BiddingState.BelowLeading
        } else if (userBidBelowOtherMaxBid) {
            BiddingState.BelowMax
        } else if (userBidBelowReserve) {
            BiddingState.BelowReserve
        } else if (itemListing?.userIsLeading() == true) {
            BiddingState.Update
        } else {
            BiddingState.PlaceBidNoFill
        }
        // States without showValue pass 0, which clears an empty input instead of prefilling
        // nextBid.
        setMaxBidSuggestedValue(state.titleRes, state.showValueInfo, if (state.showValue) itemListing?.nextBid ?: 0 else 0)
    }

    /**
     * Registering and setting the listing on each refresh keeps both controllers pointed at the
     * current listing object.
     */
    private fun updateBiddingHeader() {
        countDownController.register(PLACE_BID_ACTIVITY, this)
        closingController.setItemListing(itemListing)

        // A missing or zero bid count counts as no bids, so the header shows the starting label
        // with displayPrice; otherwise it shows the leading label with currentBidString.
        val noBids = (itemListing?.bidCount ?: 0) < 1
        val bids = if (noBids) R.string.bidding_header_starting else R.string.bidding_header_leading
        val default = getString(bids)
        val amount = if (noBids) itemListing?.displayPrice else itemListing?.currentBidString
        // The label is passed to both styling calls, and the amount goes on the second line.
        binding.leadingBid.text = RoamString("$default\n$amount")
            .setTypeFace(ValdadexFont.BOLD, default)
            .addColor(R.color.appText.toColorInt(this), default)

        val defaultBids = getString(R.string.bidding_header_bids)
        binding.bidCount.text = RoamString("$defaultBids\n${itemListing?.bidCount}")
            .setTypeFace(ValdadexFont.BOLD, defaultBids)
            .addColor(R.color.appText.toColorInt(this), defaultBids)

        updateTimeRemaining()
    }

    /**
     * Three cases: a missing or complete listing shows the closed label and its formatted end
     * date; a listing that is not active shows the closing text; otherwise it shows the live time
     * remaining.
     */
    private fun updateTimeRemaining() {
        var time = getString(R.string.bidding_header_ends)
        val fallbackTime = getString(R.string.listing_closed) + ":"
        val string = when {
        itemListing == null || itemListing!!.isComplete -> {
            // The closed label replaces time, so the bold style and colour follow whichever label
            // is actually shown.
            time = fallbackTime
            RoamString("$fallbackTime\n${dateFormat.getString(itemListing?.endDate)}")
        }
        itemListing != null && !itemListing!!.isActive -> RoamString("$time\n${getString(R.string.bidding_header_closing)}")
        else -> RoamString("$time\n${itemListing?.timeRemainingString}")
        }

        binding.timeRemaining.setTextColor(getEndDateColor(itemListing?.endDate))
        binding.timeRemaining.text = string
            .setTypeFace(ValdadexFont.BOLD, time)
            .addColor(R.color.appText.toColorInt(this), time)
    }

    /**
     * Returns the danger colour only while the listing ends within the next 12 hours, measured
     * against serviceManager.syncedTime.
     */
    @ColorInt
    private fun getEndDateColor(endDate: Date?): Int {
        val endTime = endDate?.time ?: 0L
        val duration = endTime - serviceManager.syncedTime
        // Example: an end 3 hours after the synced time gives 10,800,000, which is in range, so
        // the text is red. A past end date, a missing one (0 minus the synced time) or one 13
        // hours away keeps the normal colour.
        return if (duration in 1..<redTextThreshold) R.color.appTextDanger.toColorInt(this) else R.color.appText.toColorInt(this)
    }

    /**
     * Sets the max-bid title and subtitle, then makes sure the input never holds less than value.
     */
    fun setMaxBidSuggestedValue(messageRes: Int, displayBidAmount: Boolean, value: Int) {
        binding.maxBidTitle.setText(messageRes)
        // The amount appears in the subtitle only when the state asks for it and value is nonzero.
        if (displayBidAmount && value != 0) {
            val amountString = ValdadexFormatter.buildPriceString(value)
            val maxBidMessage = getString(R.string.bidding_auto_value_info, amountString)
            binding.maxBidSubtitle.text = maxBidMessage
        } else {
            binding.maxBidSubtitle.setText(R.string.bidding_auto_info)
        }

        // Populate or reset max bid input
        if (TextUtils.isEmpty(binding.maxBidInput.text.toString())) {
            if (value == 0) {
                binding.maxBidInput.setText("")
            } else {
                binding.maxBidInput.setText(value.toString())
            }
        } else {
            try {
                val currentBid = binding.maxBidInput.text.toString().toInt()
                if (currentBid < value) binding.maxBidInput.setText(value.toString())
            } catch (e: NumberFormatException) {
                binding.maxBidInput.setText(value.toString())
            }
        }
        // Set even when nothing was written, so the next tap clears whatever the input holds.
        removeSuggestedPrice = true
    }

    private fun clearMaxBidInput() {
        if (removeSuggestedPrice) {
            binding.maxBidInput.setText("") // clears input if an amount is suggested
            removeSuggestedPrice = false
        }
    }

    /**
     * An empty input and a number too large for Int, such as "99999999999", both show an
     * invalid-input error, with different titles.
     */
    private fun onMaxBidButtonClicked() {
        var bidAmount: Int
        val value = binding.maxBidInput.text.toString()
        if (value.isEmpty()) {
            NotificationDropdown.error().show(R.string.bidding_error_title, R.string.misc_invalid_input, this)
        } else {
            try {
                bidAmount = value.toInt()
                placeBid(bidAmount, binding.maxBidLoadingSpinner)
            } catch (e: java.lang.NumberFormatException) {
                NotificationDropdown.error().show(R.string.misc_invalid_input_title, R.string.misc_invalid_input, this)
            }
        }
    }

    private fun onSingleBidButtonClicked() {
        // With no listing, -1 is sent, and placeBid rejects it as below the minimum of 0.
        placeBid(itemListing?.nextBid ?: -1, binding.singleBidLoadingSpinner)
    }

    /**
     * Checks run in order: own listing, below the user's own leading bid, below the next bid, then
     * optional verification. Each rejection refreshes the view so the flags take effect.
     */
    fun placeBid(bidAmount: Int, loader: View) {
        hideKeyboard()

        if (AccountManager.getInstance().isMe(itemListing?.seller)) {
            NotificationDropdown.error()
                .show(
                    resources.getString(R.string.error_not_allowed),
                    resources.getString(R.string.error_own_listing),
                    this
                )
            return
        }

        // Resets state since placing a higher max bid or higher bid leaves the "not good" state
        userBidBelowOtherMaxBid = false
        userBidBelowReserve = false

        // The user is leading and was rejected because they are bidding below their current bid
        if (itemListing?.userIsLeading() == true && bidAmount < itemListing?.leadingBidAmount ?: 0) {
            userBidBelowOtherMaxBid = false
            userBidBelowReserve = false
            userAttemptedToBidBelowLeadingBid = true
            NotificationDropdown.error()
                .show(R.string.bidding_below_leading, R.string.bidding_error_message, this)
            updateViewState()
            return
        }

        // Allows bids under nextBid only for the current leader at or above their own leading
        // amount. With nextBid 1100 and leader at 1000, the leader's 1050 passes, but anyone
        // else's 1050 is rejected.
        if (bidAmount < itemListing?.nextBid ?: 0 && (itemListing?.userIsLeading() == true && bidAmount >= itemListing?.leadingBidAmount ?: 0).not()) {
            RLog.d("Bidding", bidAmount, "min is", itemListing?.nextBid)
            NotificationDropdown.error().show(getString(R.string.bidding_not_enough, itemListing?.nextBid), R.string.bidding_error_message, this)
            updateViewState()
            return
        }

        // With verification required, the bid proceeds only when the dialog reports success; on
        // failure nothing else happens and the spinner never shows.
        if (itemListing != null && itemListing!!.isBuyerVerificationRequired) {
            val dialog = BankIdVerificationDialog.newInstance(bidAmount, itemListing?.id ?: -1)
            dialog.show(supportFragmentManager, "bankid")
            dialog.setBankIdVerificationCallback(object : BankIdVerificationDialog.BankIdVerificationCallback {
                override fun onResult(success: Boolean) {
                    if (success) proceedWithBid(bidAmount, loader)
                }
            })
        } else {
            proceedWithBid(bidAmount, loader)
        }
    }

    /**
     * Blocks further actions and shows the given spinner until the BidManager callback, which
     * releases both before handling the response.
     */
    fun proceedWithBid(bidAmount: Int, loader: View) {
        ActionBlocker.block()
        loader.visibility = View.VISIBLE
        BidManager.getInstance().placeBidForItem(itemListing, bidAmount) { success: Boolean, resultCode: Int, errorTitle: String?, message: String?, response: Enum<*>?, additionalValue: Bid? ->
            val title = errorTitle.orEmpty()
            // A response that is not a BiddingResponse is treated as NoLongerValid, so the
            // messages below always have a code to build from.
            val responseCode = response as? BiddingResponse ?: BiddingResponse.NoLongerValid
            RLog.d("Bid Result:", success, resultCode, title, additionalValue)
            ActionBlocker.release()
            loader.visibility = View.GONE
            if (success) {
                if (BiddingResponse.BidderIsBlocked == responseCode) {
                    showBlockedMessage(title, message)
                    // Returns before updateViewState, unlike every other branch.
                    return@placeBidForItem
                } else {
                    val attributes = ArrayList<SpannableItemAttributes>()
                    val auctionNotification: AuctionNotification = AuctionNotification(this@PlaceBidActivity)
                    val defaultColor = ResourcesCompat.getColor(resources, R.color.appTextPrimary, theme)
                    val errorColor = ResourcesCompat.getColor(resources, R.color.appTextDanger, theme)
                    when (responseCode) {
                        BiddingResponse.LeadingBidder -> {
                            val enabled = viewModel.currentState().isInAppSoundsEnabled
                            if (enabled) {
                                mediaPlayerUtil.playSound(R.raw.bid)
                            }
                            val leadingResponse: String = getString(R.string.in_app_notification_user_leading_bid) + " "
                            val bidResponse: String = getString(R.string.in_app_notification_bidding)
                            // The colour span runs from the end of the leading text to the end of
                            // the whole string, covering only the bidding text. Example: lengths
                            // 10 and 8 give 10 to 18.
                            attributes.add(SpannableItemAttributes(defaultColor, leadingResponse.length, leadingResponse.length + bidResponse.length))
                            auctionNotification.setStyledText(leadingResponse + bidResponse, attributes)
                            auctionNotification.setImageUrl(itemListing?.photoThumbnailUrl)
                            auctionNotification.setNotificationIcon(R.color.dropdown_notification_green, R.drawable.ic_arrow_up)
                            // Queued as pending rather than shown, because the activity finishes
                            // right after.
                            AuctionNotificationCenter.getInstance().addPendingDropdown(auctionNotification)
                            finish()
                        }
                        BiddingResponse.SuccessfullyChangedAutoBid -> {
                            NotificationDropdown.success().showOnNext(R.string.max_bid_change, this@PlaceBidActivity)
                            finish()
                        }
                        BiddingResponse.HigherBidderExists -> {
                            // Both flags set, so the view resolves to BelowLeading and hides the
                            // single-bid row.
                            userAttemptedToBidBelowLeadingBid = true
                            userBidBelowOtherMaxBid = true
                            NotificationDropdown.error()
                                .show(title, responseCode.buildMessage(message, itemListing), this@PlaceBidActivity)
                        }
                        BiddingResponse.BelowReservePrice -> {
                            // Clears belowLeading so BelowReserve wins the state priority.
                            userAttemptedToBidBelowLeadingBid = false
                            userBidBelowReserve = true

                            val reservationString: String = getString(R.string.in_app_notification_the_reservation_price) + " "
                            val notMetString: String = getString(R.string.in_app_notification_is_not_met)
                            val bidHigherString: String = " " + getString(R.string.in_app_notification_make_higher_bid)

                            // Default colour covers the reserve text and the error colour covers
                            // the not-met text; the closing prompt gets no span.
                            attributes.add(SpannableItemAttributes(defaultColor, 0, reservationString.length))
                            attributes.add(SpannableItemAttributes(errorColor, reservationString.length, reservationString.length + notMetString.length))

                            auctionNotification.setStyledText(reservationString + notMetString + bidHigherString, attributes)
                            auctionNotification.setImage(itemListing?.photoThumbnailUrl)
                            auctionNotification.setNotificationIcon(R.color.dropdown_notification_red, R.drawable.ic_arrow_up)
                            // Shown at once, since this screen stays open for a higher bid.
                            AuctionNotificationCenter.getInstance().showDropdown(this@PlaceBidActivity, auctionNotification)
                        }
                        else -> {
                            NotificationDropdown.error()
                                .show(title, responseCode.buildMessage(message, itemListing), this@PlaceBidActivity)
                        }
                    }
                }
            } else {
                // Failures show the server title with the response code's built message.
                NotificationDropdown.error().show(title, responseCode.buildMessage(message, itemListing), this@PlaceBidActivity)
            }
            // Runs after every response except a blocked bidder, including after finish in the
            // leading and auto-bid branches.
            updateViewState()
        }
    }

    private fun showBlockedMessage(title: String, message: String?) {
        // Falls back to the built-in blocked-user strings when either server text is empty or
        // null.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message)) {
            NotificationDropdown.error().show(R.string.title_blocked_user, R.string.message_blocked_user, this)
        } else {
            NotificationDropdown.error().show(title, message, this)
        }
    }

    /**
     * Socket callback for any new bid; the header is refreshed whoever bid.
     */
    override fun onNewBid(bid: Bid) {
        // Show a dropdown if the bid is not yours and you have not bid on the listing
        if (!AccountManager.getInstance().isMe(bid.user)) {
            // The dropdown appears only for another user's bid while the current user has not bid
            // on this listing.
            if (itemListing?.userHasBid() == false) {
                val notification: AuctionNotification = AuctionNotification(this@PlaceBidActivity)

                notification.setMessageAndImage(getString(R.string.in_app_notification_new_leading_bid, bid.amount), itemListing?.photoThumbnailUrl)
                notification.setNotificationIcon(R.color.dropdown_notification_green, R.drawable.ic_arrow_up)
                notification.setItemListingId(itemListing?.id ?: -1)

                // Dismisses the previous new-bid dropdown so at most one from this screen is
                // visible.
                if (latestNotificationId > 0) {
                    AuctionNotificationCenter.getInstance().dismissDropdown(latestNotificationId)
                }
                AuctionNotificationCenter.getInstance().showDropdown(this@PlaceBidActivity, notification)
                latestNotificationId = notification.singularId
            }
        }

        updateBiddingHeader()
    }


    /**
     * Refreshes the time text and celebrates only when the listing ended as won or bought.
     */
    override fun onListingClosed() {
        updateTimeRemaining()

        itemListing?.let {
            if (it.isStateWonOrBought) {
                showConfetti()
                vibrate()
            }
        }
    }

    override fun onClosureFail() {
    }

    /**
     * Milliseconds until the listing ends; with no end date this is 0 minus now, which is
     * negative.
     */
    override fun getTimeRemaining(now: Long): Long {
        return (itemListing?.endDate?.time ?: 0L) - now
    }

    override fun updateTimeDisplay() {
        updateTimeRemaining()
    }

    /**
     * When the countdown reaches zero but the listing is not yet complete, closingController is
     * started again.
     */
    override fun expireAuction(countDownController: CountDownController) {
        updateTimeRemaining()

        itemListing?.let {
            if (!it.isComplete) {
                closingController.start()
            }
        }
    }

    override fun getScreenTag(): SCREEN {
        return SCREEN.PLACE_BID
    }

    /**
     * titleRes is the max-bid title, showValue prefills nextBid, and showValueInfo puts that
     * amount in the subtitle.
     */
    private enum class BiddingState(val titleRes: Int, val showValue: Boolean, val showValueInfo: Boolean) {
        PlaceBidNoFill(R.string.bidding_auto, false, false),
        PlaceBid(R.string.bidding_auto, showValue = true, showValueInfo = false),
        BelowMax(R.string.bidding_auto_outbid, showValue = true, showValueInfo = true),
        BelowLeading(R.string.bidding_auto, showValue = true, showValueInfo = true),
        BelowReserve(R.string.bidding_auto_reserve, showValue = true, showValueInfo = true),
        Update(R.string.bidding_auto_update, false, false);
    }

    /**
     * Bundle keys for the rejection flags, the preference key used by finish and the countdown
     * registration tag.
     */
    companion object {
        private const val PLACE_BID_ACTIVITY = "PlaceBidActivity"
        private const val ACCEPTED_KEY_LISTENER = "0123456789" // Restricts numeric input to remove +-,.' ect
        private const val BELOW_LEADING = "belowLeading"
        private const val BELOW_RESERVE = "belowReserve"
        private const val BELOW_MAX_BID = "belowMaxBid"
        private const val CLOSING_BID = "closingBid"

        /**
         * Does nothing without both an activity and a listing. It refreshes the listing and syncs
         * server time, which getEndDateColor relies on, then presents the screen with the upward
         * animation.
         */
        @JvmStatic
        fun show(itemListing: ItemListing?, roamActivity: RoamActivity?) {
            if (roamActivity == null) return
            if (itemListing == null) return

            ItemListingManager.getInstance().fetchItemListing(itemListing.id, null)
            ServiceManager.getInstance().syncServerTime()
            roamActivity.presentActivity(PlaceBidActivity::class.java, itemListing.asBundle(null), R.anim.activity_up)
        }
    }
}
