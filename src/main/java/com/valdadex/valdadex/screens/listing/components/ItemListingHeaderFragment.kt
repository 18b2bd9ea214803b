/*
 * Renders the header of an item listing screen (title, price label, bid count, end date, live
 * countdown, action buttons, bid status banners and an optional cause) and routes taps to bidding,
 * buy-now, payment, sharing, login and cause screens. The fragment observes
 * ItemListingHeaderViewModel: a state slice for the view source, an increment counter that
 * triggers a full redraw from currentState().itemListing, and one-shot events for the ticker,
 * sharing, ask-seller, order information, login and listing end. The host ItemListingActivity
 * supplies the listing id to the view model. Every drawing method goes through binding, so all of
 * them must run between onCreateView and onDestroyView.
 */
package com.valdadex.valdadex.screens.listing.components

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.add
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.string.RoamString
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.InfoBottomSheet
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.data.entities.valdadex.causes.Donation
import com.valdadex.valdadex.databinding.FragmentItemListingHeaderBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.managers.ConfigurationManager
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.models.StoredMe
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.bidding.PlaceBidActivity
import com.valdadex.valdadex.screens.buying.OrderConfirmationActivity
import com.valdadex.valdadex.screens.cause.CauseConfiguration
import com.valdadex.valdadex.screens.cause.CauseFragment
import com.valdadex.valdadex.screens.listing.AskSellerDialog
import com.valdadex.valdadex.screens.listing.AskSellerDialogOld
import com.valdadex.valdadex.screens.listing.BuyNowActivity
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.listing.bidhistory.BidHistoryActivity
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.makeLinks
import com.valdadex.valdadex.util.extensions.setEndDrawable
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.extensions.setRemainingTimeColor
import com.valdadex.valdadex.util.extensions.showLordaNo
import app.extensions.toColorInt
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject

/**
 * Hilt injects the lateinit managers when the fragment attaches, so none of them may be read
 * before then.
 */
@AndroidEntryPoint
class ItemListingHeaderFragment : Hilt_ItemListingHeaderFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views once its
     * view is gone.
     */
    private var _binding: FragmentItemListingHeaderBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any access outside that range throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject lateinit var accountManager: AccountManager
    @Inject lateinit var causeConfiguration: CauseConfiguration
    @Inject lateinit var configurationManager: ConfigurationManager
    @Inject lateinit var serviceManager: ServiceManager

    /**
     * Scoped to this fragment, so it outlives view recreation and keeps the state that is redrawn
     * after it.
     */
    private val viewModel: ItemListingHeaderViewModel by viewModels()

    /**
     * Stays UNKNOWN until the view model emits a non-empty source. It is handed to the wishlist
     * button and checked against PREVIEW before sharing.
     */
    private var viewSource: ItemListingSource = ItemListingSource.UNKNOWN

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentItemListingHeaderBinding.inflate(inflater)
        // Registered on the fragment lifecycle rather than the view lifecycle. LifecycleRegistry
        // ignores an observer that is already added, so recreating the view does not register it
        // twice.
        lifecycle.addObserver(viewModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner so these observers are removed with the view and never
        // reach binding after onDestroyView.
        viewModel.selectObserve(ItemListingHeaderState::itemListingSourceValue)
            .observe(viewLifecycleOwner, ::setViewSource)

        // The increment only signals a change. The listing is re-read from the current state, and
        // a null listing skips the redraw.
        viewModel.selectObserve(ItemListingHeaderState::itemListingIncrement)
            .observe(viewLifecycleOwner) {
                val itemListing = viewModel.currentState().itemListing ?: return@observe

                setItemListing(itemListing)
            }

        // Each tick carries the end date, and updateTicker recomputes the countdown from it.
        viewModel.tickerEvent.observe(viewLifecycleOwner, ::updateTicker)
        viewModel.shareAction.observe(viewLifecycleOwner, ::showShareSheet)
        viewModel.openAskSellerDialogEvent.observe(viewLifecycleOwner, ::openAskSellerEvent)
        viewModel.openOldAskSellerDialogEvent.observe(viewLifecycleOwner, ::openOldAskSellerEvent)
        viewModel.openOrderInformationEvent.observe(viewLifecycleOwner, ::onOpenOrderInformation)
        viewModel.openLoginDialogEvent.observe(viewLifecycleOwner, ::openLoginDialogEvent)
        // An ended listing goes through the same full redraw, which switches to the ended layout
        // once isActive is false.
        viewModel.endListing.observe(viewLifecycleOwner, ::setItemListing)

        // The listing id comes from the host activity, so the header follows whatever listing the
        // activity holds.
        (activity as? ItemListingActivity)?.itemListingIdData?.observe(viewLifecycleOwner) { itemListingId ->
            viewModel.setItemListingId(itemListingId)
        }
    }

    /**
     * A null or empty value leaves the previous source in place. valueOf needs an exact enum
     * constant name and throws IllegalArgumentException for anything else.
     */
    private fun setViewSource(viewSourceValue: String?) {
        if (viewSourceValue.isNullOrEmpty()) return

        viewSource = ItemListingSource.valueOf(viewSourceValue)
    }

    /**
     * Draws the parts shared by every state first, then the active or ended layout. Preview forces
     * the active layout even for a listing that is no longer active, and the cause is drawn last.
     */
    private fun setItemListing(itemListing: ItemListing) {
        val isPreview = viewModel.currentState().isPreview

        setTitleAndPrice(itemListing)
        setBidCount(itemListing, isPreview)
        setWishListAndShareActions(itemListing, isPreview)
        setEndDate(itemListing)

        if (itemListing.isActive || isPreview) {
            showActiveUiState(itemListing, isPreview)
        } else {
            showEndedUiState(itemListing)
        }

        setCause(itemListing.donations, isPreview)
    }

    /**
     * Picks the price label in order: ended, then biddable with zero bids (starting bid), then
     * biddable with bids (leading bid), otherwise buy now. For example, an active auction with 3
     * bids shows the leading-bid label with displayPrice.
     */
    private fun setTitleAndPrice(itemListing: ItemListing) {
        val ui = binding
        ui.itemListingTitle.text = itemListing.title

        ui.priceTypeTitle.text = getString(
            when {
                itemListing.isStateEnded -> R.string.vip_price_type_ended
                itemListing.canBidOnItem() ->
                    if (itemListing.bidCount == 0) R.string.vip_price_type_starting_bid
                    else R.string.vip_price_type_leading_bid
                else -> R.string.vip_price_type_buy_now
            }
        )

        // Biddable listings show displayPrice and all others show the buy-now price string.
        ui.price.text = if (itemListing.canBidOnItem()) {
            itemListing.displayPrice
        } else {
            itemListing.buyNowString
        }
    }

    /**
     * Preview dims both icons to 40% and disables the wishlist. The share listener captures the
     * listing from this draw and is replaced on each non-preview redraw.
     */
    private fun setWishListAndShareActions(itemListing: ItemListing, isPreview: Boolean) {
        binding.apply {
            val alpha = if (isPreview) ALPHA_40 else ALPHA_100
            wishlistButton.alpha = alpha
            shareButton.alpha = alpha
            wishlistButton.setItemListing(itemListing, viewSource)
            wishlistButton.isEnabled = !isPreview

            if (!isPreview) {
                shareButton.setPreventDoubleClickListener { viewModel.onShareIconClicked(itemListing) }
            }
        }
    }

    /**
     * Shop items hide the end-date title. Otherwise the text is chosen in order: not active gives
     * the ended date, biddable gives the within-week ending form, and every other case gives the
     * plain "ends" string.
     */
    private fun setEndDate(itemListing: ItemListing) {
        val ui = binding
        val shouldShowEndDate = !itemListing.isShopItem
        ui.endDateTitle.isVisible = shouldShowEndDate

        if (shouldShowEndDate) {
            ui.endDateTitle.text = when {
                !itemListing.isActive -> {
                    // If the item is ended, show the date right away.
                    getString(
                        R.string.vip_end_date_title_ended,
                        ValdadexFormatter.getLiveEventDate(itemListing.endDate)
                    )
                }
                itemListing.canBidOnItem() -> {
                    // If it's a bid listing and within a week, show what day.
                    getString(
                        R.string.vip_end_date_title_ending,
                        ValdadexFormatter.formatWithinWeek(itemListing.endDate)
                    )
                }
                itemListing.hasBuyNow() -> {
                    // If it has buy now but not yet ended.
                    getString(R.string.listing_ends)
                }
                else -> getString(R.string.listing_ends)
            }
        }
    }

    /**
     * Called on every ticker event.
     */
    private fun updateTicker(endDate: Date) {
        // A null listing falls through to the countdown branch with the countdown shown.
        val ui = binding
        val itemListing = viewModel.currentState().itemListing

        // A buy-now listing that is won or bought shows the sold text instead of a countdown, and
        // the view's visibility is left unchanged.
        ui.endDateCountdown.text = if (itemListing?.hasBuyNow() == true && itemListing.isStateWonOrBought) {
            getString(R.string.listing_sold)
        } else {
            // Despite its name, this is true for shop items, and a true value hides the countdown
            // and returns before the color is applied.
            val shouldShowCountdown = itemListing?.isShopItem ?: false
            ui.endDateCountdown.isVisible = !shouldShowCountdown

            if (!shouldShowCountdown) {
                // Remaining time is the end date in epoch milliseconds minus
                // serviceManager.syncedTime. For example, an end 90,000 ms past the synced time
                // passes 90,000.
                ValdadexFormatter.formatTimeRemainingString(endDate.time - serviceManager.syncedTime, false, endDate)
            } else {
                return
            }
        }

        // Coloring runs for both the sold text and the countdown, but not for shop items.
        ui.endDateCountdown.setRemainingTimeColor(ui.endDateCountdown.context, endDate, false, true)
    }

    /**
     * Draws the layout for a listing that has closed outside preview. Winner controls appear only
     * for the winning user, and the bid and status texts are reset from any earlier active draw.
     */
    private fun showEndedUiState(itemListing: ItemListing) {
        val ui = binding
        // && binds tighter than ||, so this reads (not active and user leading) or won-or-bought.
        // A won-or-bought listing therefore counts as a win even while active.
        val userIsWinner = !itemListing.isActive && itemListing.userIsLeading() || itemListing.isStateWonOrBought
        ui.primaryButton.apply {
            // The label depends on whether the transaction is paid, but the button is shown and
            // enabled only for the winner.
            text = getString(if (itemListing.transaction?.isPaid == true) R.string.listing_paid else R.string.listing_go_to_payment)
            setPreventDoubleClickListener { onPaymentButtonClicked(itemListing) }
            isEnabled = userIsWinner
            isVisible = userIsWinner
        }
        ui.secondaryButton.apply {
            isVisible = false
        }

        ui.contactSellerButton.apply {
            isVisible = userIsWinner
            setPreventDoubleClickListener { viewModel.onContactSellerClicked(itemListing) }
        }

        ui.orderInformationButton.apply {
            isVisible = userIsWinner
            setPreventDoubleClickListener { viewModel.onOrderInformationClicked(itemListing) }
        }

        // With a reserve and at least one bid, the reserve message takes over leadingBidText.
        // Otherwise that text appears only when there are bids, a leading bid exists and it is not
        // the current user's, and a missing alias becomes an empty string.
        if (itemListing.hasReserve() && itemListing.bidCount > 0) {
            showReservePriceNotReached()
        } else {
            val leadingBid = itemListing.leadingBid
            ui.leadingBidText.apply {
                isVisible = itemListing.bidCount > 0 && leadingBid != null && !leadingBid.isMine(StoredMe)
                text = getString(R.string.vip_user_won, leadingBid?.user?.alias ?: "")
                // Clearing the drawable and the click listener removes the info icon and
                // bottom-sheet tap that showReservePriceNotReached may have left on this same
                // view.
                setEndDrawable(0)
                setOnClickListener(null)
            }
        }

        // A winner gets a success-colored banner, worded by whether apiState is won. A listing
        // that is not active gets the neutral closed banner, and any other case hides the banner.
        ui.biddingStatusText.apply {
            when {
                userIsWinner -> {
                    isVisible = true
                    setEndDrawable(0)
                    setTextColor(R.color.appTextSuccess.toColorInt(context))
                    text = getString(
                        if (itemListing.apiState == ItemListing.ApiState.won)
                            R.string.listing_won_banner
                        else R.string.listing_won_banner_fixed
                    )
                }
                !itemListing.isActive -> {
                    isVisible = true
                    setEndDrawable(0)
                    setTextColor(R.color.appText.toColorInt(context))
                    text = getString(R.string.listing_closed_banner)
                }
                else -> {
                    isVisible = false
                }
            }
        }
    }

    /**
     * Changes only leadingBidText: it is shown in the danger color with an info icon, and a tap
     * opens an explanatory bottom sheet.
     */
    private fun showReservePriceNotReached() {
        binding.leadingBidText.apply {
            isVisible = true
            text = resources.getString(R.string.listing_reserve_not_met)
            setTextColor(R.color.appTextDanger.toColorInt(context))
            setEndDrawable(R.drawable.ic_info)
            setPreventDoubleClickListener {
                // activity can be null or another type. The sheet opens only inside a
                // ValdadexActivity.
                val activity = activity
                if (activity is ValdadexActivity) {
                    val fm = activity.supportFragmentManager
                    val title = resources.getString(R.string.reserve_price_title)
                    val desc = resources.getString(R.string.reserve_price_text)
                    // Shown on the host's supportFragmentManager under the tag "InfoBottomSheet".
                    InfoBottomSheet.newInstance(title, desc).show(fm, "InfoBottomSheet")
                }
            }
        }
    }

    /**
     * Draws the layout for an active listing or any preview: the bid help text, the status banner
     * and the two action buttons. In preview the buttons are dimmed and disabled unless buyer
     * verification is required on an active listing.
     */
    private fun showActiveUiState(itemListing: ItemListing, isPreview: Boolean) {
        val ui = binding

        ui.leadingBidText.apply {
            // When the user leads, the help text is hidden if maxBid equals the leading amount.
            // For example, leading at 100 with a max bid of 150 shows the help text with 150 in
            // bold.
            val isWinning = itemListing.userIsLeading()
            if (isWinning) {
                val maxBidStr = ValdadexFormatter.buildPriceString(itemListing.maxBid)
                if (itemListing.maxBid == itemListing.leadingBidAmount) {
                    isVisible = false
                } else {
                    isVisible = true
                    text = RoamString(getString(R.string.listing_header_help_winning, maxBidStr))
                        .setTypeFace(ValdadexFont.BOLD, maxBidStr)

                    setEndDrawable(0)
                    setOnClickListener(null)
                }
            } else {
                // A user who is not leading sees the leading bidder's alias only if they have bid
                // and do not lead even when the reserve is ignored.
                isVisible = itemListing.userHasBid() && !itemListing.userIsLeadingIgnoreReserve()
                text = getString(R.string.vip_leading_bid, itemListing.leadingBid?.user?.alias ?: "")
                setEndDrawable(0)
                setOnClickListener(null)
            }
        }

        val alpha: Float
        val enabled: Boolean

        // Preview disables the buttons unless buyer verification is required and the listing is
        // active. A preview of an active listing that requires verification keeps full alpha and
        // stays enabled.
        if (isPreview && (!itemListing.isBuyerVerificationRequired || !itemListing.isActive)) {
            alpha = ALPHA_40
            enabled = false
        } else {
            alpha = ALPHA_100
            enabled = true
        }

        // When no case matches, as with no bid from the user, the banner keeps whatever the layout
        // or an earlier draw set. The reserve case writes to leadingBidText, not to this banner.
        ui.biddingStatusText.apply {
            when {
                itemListing.hasReserve() && itemListing.bidCount > 0 -> {
                    showReservePriceNotReached()
                }
                itemListing.userHasBid() && itemListing.userIsLeading() -> {
                    isVisible = true
                    setEndDrawable(0)
                    text = getString(R.string.listing_header_winning)
                    setTextColor(R.color.appTextSuccess.toColorInt(context))
                }
                itemListing.userHasBid() -> {
                    isVisible = true
                    setEndDrawable(0)
                    text = getString(R.string.listing_header_losing)
                    setTextColor(R.color.appTextDanger.toColorInt(context))
                }
            }
        }

        ui.primaryButton.apply {
            isVisible = true
            setAlpha(alpha)
            isEnabled = enabled

            // A listener is attached only when enabled. Both halves of the condition require
            // hasBuyNow(), so buy-now listings open buy now and all others open bidding.
            if (enabled) {
                setPreventDoubleClickListener {
                    if (itemListing.hasBuyNow() && !itemListing.canBidOnItem() || itemListing.canBidOnItem() && itemListing.hasBuyNow()) {
                        onBuyNowButtonClicked(itemListing)
                    } else {
                        onBidButtonClicked(itemListing)
                    }
                }
            }

            // A listing with both options shows buy now with its price. A leading user sees
            // "update bid" when maxBid is at least the leading amount, where -1 stands in when no
            // leading bid exists. For example, a max bid of 150 against 100 shows update bid.
            text = if (itemListing.hasBuyNow() && itemListing.canBidOnItem()) {
                getString(R.string.vip_buy_now_button_with_price, itemListing.buyNowString)
            } else if (itemListing.userIsLeading()) {
                if (itemListing.maxBid >= (itemListing.leadingBid?.amount ?: -1)) {
                    getString(R.string.listing_header_update_bid)
                } else if (itemListing.hasBuyNow()) {
                    getString(R.string.vip_buy_now_button)
                } else {
                    getString(R.string.listing_place_bid)
                }
            } else {
                if (itemListing.hasBuyNow()) {
                    getString(R.string.vip_buy_now_button)
                } else {
                    getString(R.string.listing_place_bid)
                }
            }
        }

        // Visible only for listings with both buy now and bidding. Its tap mirrors the primary
        // button, so on such a listing the primary button buys and this one bids.
        ui.secondaryButton.apply {
            isVisible = itemListing.hasBuyNow() && itemListing.canBidOnItem()
            setAlpha(alpha)
            isEnabled = enabled

            if (enabled) {
                setPreventDoubleClickListener {
                    if (itemListing.hasBuyNow() && !itemListing.canBidOnItem() || itemListing.canBidOnItem() && itemListing.hasBuyNow()) {
                        onBidButtonClicked(itemListing)
                    } else {
                        onBuyNowButtonClicked(itemListing)
                    }
                }
            }
        }
    }

    /**
     * Causes switched off in configuration hide the container. Otherwise only the first donation
     * is used, and a null or empty list hides it.
     */
    private fun setCause(causesList: List<Donation>?, isPreview: Boolean) {
        val causesEnabled = causeConfiguration.isCausesEnabled
        if (!causesEnabled) {
            binding.causeContainer.isVisible = false
            return
        }

        val firstCause = causesList?.firstOrNull()
        binding.causeContainer.isVisible = firstCause != null

        if (firstCause == null) {
            return
        }

        buildCauseText(firstCause, isPreview)

        val causeLogoUrl = firstCause.cause?.logoUrl
        // The image is hidden for a null or empty logo URL, but Glide is still asked to load that
        // value.
        binding.causeImage.isVisible = !causeLogoUrl.isNullOrEmpty()

        // requireContext throws if the fragment is not attached when the cause is drawn.
        Glide.with(requireContext())
            .load(causeLogoUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.causeImage)
    }

    /**
     * Embeds the "tap this" phrase in the description and turns that substring into a link to the
     * cause FAQ. Tapping the image opens the cause page by slug, and a missing cause gives an
     * empty slug.
     */
    private fun buildCauseText(donation: Donation, isPreview: Boolean) {
        val ui = binding

        val tapThisText = getString(R.string.causes_vip_cause_description_ending_price)
        val description = getString(R.string.causes_vip_cause_description, tapThisText)

        // Only the container is disabled in preview; the image and link listeners set below are
        // still attached.
        ui.causeContainer.isEnabled = !isPreview

        ui.causeImage.setPreventDoubleClickListener {
            val slug = donation.cause?.slug ?: ""
            onOpenCauseCRP(slug)
        }

        ui.causeDescription.apply {
            text = description
            makeLinks(tapThisText to View.OnClickListener { onOpenCauseFaq() })
        }
    }

    /**
     * Zero bids show the zero-count string in the secondary color, and any other count shows the
     * formatted count in the primary color. The whole view is hidden for listings that cannot take
     * bids.
     */
    private fun setBidCount(itemListing: ItemListing, isPreview: Boolean) {
        val ui = binding
        ui.bidCount.apply {
            val count = itemListing.bidCount
            text = if (count == 0) {
                getString(R.string.vip_bids_zero_count)
            } else {
                getString(R.string.vip_bids_count, count)
            }

            setTextColor(
                if (count == 0)
                    R.color.appTextSecondary.toColorInt(context)
                else
                    R.color.appTextPrimary.toColorInt(context)
            )

            // Bid history opens only outside preview, with at least one bid and a RoamActivity
            // host.
            if (!isPreview && count > 0) {
                setPreventDoubleClickListener {
                    val activity = activity
                    if (activity is RoamActivity) {
                        BidHistoryActivity.show(itemListing, activity)
                    }
                }
            }

            isVisible = itemListing.canBidOnItem()
        }
    }

    /**
     * Acts only with a ValdadexActivity host. Logged-out users get the login dialog with the
     * listing id, the seller gets an error dropdown, and everyone else goes to PlaceBidActivity.
     */
    internal fun onBidButtonClicked(itemListing: ItemListing) {
        val activity = activity
        if (activity is ValdadexActivity) {
            if (accountManager.isLoggedIn) {
                // Aliases compare with ==, so two null aliases count as equal and trigger the
                // own-listing error.
                if (accountManager.currentUser?.alias == itemListing.seller?.alias) {
                    NotificationDropdown.error().show(
                        CoreManager.getString(R.string.error_not_allowed),
                        CoreManager.getString(R.string.error_own_listing),
                        activity!!
                    )
                } else {
                    PlaceBidActivity.show(itemListing, activity!! as ValdadexActivity)
                }
            } else {
                LoginDialogActivity.show(
                    4,
                    itemListing.id,
                    activity = activity!! as ValdadexActivity
                )
            }
        }
    }

    /**
     * Uses the same host, login and own-listing gates as bidding. Listings for which canLordaNo
     * holds go through showLordaNo, and the rest open BuyNowActivity.
     */
    internal fun onBuyNowButtonClicked(itemListing: ItemListing) {
        val activity = activity
        if (activity is ValdadexActivity) {
            if (accountManager.isLoggedIn) {
                if (accountManager.currentUser?.alias == itemListing.seller?.alias) {
                    NotificationDropdown.error().show(
                        CoreManager.getString(R.string.error_not_allowed),
                        CoreManager.getString(R.string.error_own_listing_buynow),
                        activity!!
                    )
                } else {
                    if (itemListing.canLordaNo()) {
                        itemListing.showLordaNo(activity!! as AppCompatActivity)
                    } else {
                        BuyNowActivity.show(activity!! as ValdadexActivity, itemListing)
                    }
                }
            } else {
                LoginDialogActivity.show(
                    5,
                    itemListing.id,
                    activity = activity!! as ValdadexActivity
                )
            }
        }
    }

    /**
     * Opens the payment screen with the listing's transaction, only from a RoamActivity host.
     */
    private fun onPaymentButtonClicked(itemListing: ItemListing) {
        if (activity is RoamActivity) {
            BuyNowActivity.show(activity!! as RoamActivity, itemListing.transaction)
        }
    }

    /**
     * Sharing is suppressed for the PREVIEW source. Otherwise it sends a plain-text link built
     * from the listing id through the system chooser and tags the share in analytics with the
     * host's screen tag.
     */
    private fun showShareSheet(itemListing: ItemListing) {
        if (viewSource == ItemListingSource.PREVIEW) {
            return
        }

        val activity = activity
        if (activity is ValdadexActivity) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            val shareString = "https://www.valdadex.com/item/" + itemListing.id
            intent.putExtra(Intent.EXTRA_TEXT, shareString)
            startActivity(Intent.createChooser(intent, getString(R.string.listing_share)))
            AnalyticsManager.tagItemShared(activity.getScreenTag(), itemListing.id)
        }
    }

    /**
     * Only an ItemListingActivity host can present the cause page.
     */
    private fun onOpenCauseCRP(slug: String) {
        if (activity is ItemListingActivity) {
            (activity!! as ItemListingActivity).presentFragment(
                CauseFragment.newInstance(slug), true
            )
        }
    }

    /**
     * Opens the configured causes FAQ link in the in-app web screen when the host is a
     * RoamActivity.
     */
    private fun onOpenCauseFaq() {
        if (activity is RoamActivity) {
            ValdadexWebActivity.show(
                activity!! as RoamActivity,
                R.string.cause_faq_webview_title,
                ConfigManager.Links.CAUSES_FAQ.link
            )
        }
    }

    /**
     * Expects the host to be a RoamActivity, and the cast has no fallback.
     */
    private fun onOpenOrderInformation(orderConfirmationUrl: String) {
        OrderConfirmationActivity.show(
            activity!! as RoamActivity,
            R.string.buying_order_confirmation,
            orderConfirmationUrl
        )
    }

    /**
     * The view model decides whether this dialog or the older one below opens; both are shown on
     * parentFragmentManager.
     */
    private fun openAskSellerEvent(itemListing: ItemListing) {
        AskSellerDialog.newInstance(itemListing).show(parentFragmentManager)
    }

    private fun openOldAskSellerEvent(itemListing: ItemListing) {
        AskSellerDialogOld.newInstance(itemListing).show(parentFragmentManager)
    }

    /**
     * The bundle comes ready-made from the view model and is passed to the login screen unchanged.
     */
    private fun openLoginDialogEvent(bundle: Bundle) {
        LoginDialogActivity.show(bundle, activity!! as RoamActivity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on, any binding access throws, which is why every observer is tied to
        // viewLifecycleOwner.
        _binding = null
    }

    /**
     * Keys for the fragment's argument bundle. The view-source value is stored under the string
     * "KEY_SCREEN_TAG", so readers must use the constant, not its name.
     */
    companion object {
        const val KEY_IS_PREVIEW = "KEY_IS_PREVIEW"
        const val KEY_ITEM_LISTING_ID = "KEY_ITEM_LISTING_ID"
        const val KEY_VIEW_SOURCE = "KEY_SCREEN_TAG"
        const val TAG = "LISTING_HEADER_FRAGMENT"

        /**
         * Alpha for the dimmed preview controls versus full opacity.
         */
        private const val ALPHA_40 = 0.4f
        private const val ALPHA_100 = 1.0f

        /**
         * Passes only the listing id, the source name and the preview flag; the listing itself is
         * loaded through the view model. Each call adds a new instance to R.id.listing_header
         * rather than replacing one, and commit runs asynchronously.
         */
        @JvmStatic
        fun showListingHeader(fragmentManager: FragmentManager, itemListing: ItemListing, itemListingSource: ItemListingSource, isPreview: Boolean = false) {
            fragmentManager.beginTransaction().apply {
                val bundle = Bundle().apply {
                    putString(KEY_VIEW_SOURCE, itemListingSource.toString())
                    putInt(KEY_ITEM_LISTING_ID, itemListing.id)
                    putBoolean(KEY_IS_PREVIEW, isPreview)
                }
                add<ItemListingHeaderFragment>(R.id.listing_header, args = bundle)
                commit()
            }
        }
    }
}
