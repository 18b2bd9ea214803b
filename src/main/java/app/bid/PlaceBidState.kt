/*
 * Holds the bid screen's immutable state and, through withListing, derives its display fields from
 * a listing. withListing first picks a BidStatus by walking the ordered rules in
 * determineInputState. It then asks readMoreText whether to prefill the input with the formatted
 * next bid, and returns a copy with input, title, price label and second-button fields filled. The
 * values of error, isTyping and isPlacingBidLoading must already be set before withListing runs,
 * because both the status choice and the prefill read them. A null listing leaves the state as it
 * is.
 */
package app.bid

import app.analytics.TrackingScreen
import app.core.CurrencyFormatter
import app.core.TimeFormatter
import app.data.CurrencyRate
import app.extensions.TextFormatUtils
import app.resources2.R
import com.valdadex.valdadex.data.entities.valdadex.listing.paymentcalculation.PaymentCalculationData
import com.valdadex.valdadex.models.item.ItemListing
import push.UserEligibility
import java.util.Date

data class PlaceBidState(
    val isInAppSoundsEnabled: Boolean = true,
    val currencyExchange: CurrencyRate = CurrencyRate.createDefault(),
    val isPlacingBidLoading: Boolean = false,
    private val paymentCalculationData: PaymentCalculationData = PaymentCalculationData(),
    val timeRemaining: String? = null,
    val disclaimerText: String? = null,
    val readMore: String? = null,
    val priceInput: String = "",
    val error: BidError? = null,
    private val isTyping: Boolean = false,
    val endDate: Date = Date(),
    val isOutbid: Boolean = false,
    val localCurrentBid: String? = null,
    val currentBidLabelResource: Int? = null,
    val titleResource: Int = R.string.place_bid_title,
    val latestNewBidNotificationId: Int = 0,
    private val inputState: BidStatus? = null,
    val hasPrefilledTheInput: Boolean = false,
    val isMaxBiddingEnabled: Boolean = true,
    val isSecondButtonToPlaceSingleBidVisible: Boolean = false,
    val secondButtonText: Pair<Int, Any?>? = null,
    val source: String = TrackingScreen.UNKNOWN.value
) {
    /**
     * Stays null until withListing has stored a status; after that it is the presentation form of
     * that status.
     */
    val inputValue: InfoStringResources?
        get() = inputState?.toPresentation()

    val hasError: Boolean
        get() = error != null

    /**
     * True only until a withListing call with a non-null listing stores a status, so
     * InitiallyOutbid can win only on that first pass.
     */
    private val hasNoInputState: Boolean
        get() = inputState == null

    private fun hasBrameLin(): Boolean {
        return brameLinAmount() > 0
    }

    /**
     * A buyer protection fee counts only when it is mandatory. Otherwise this returns 0, so
     * hasBrameLin is false.
     */
    private fun brameLinAmount(): Int {
        return if (!paymentCalculationData.isBrameLinMandatory) 0 else
            paymentCalculationData.paymentAmount
    }

    /**
     * Input that fails to parse counts as below the next bid.
     */
    private fun isBidBelowNextBid(listing: ItemListing): Boolean {
        return try {
            val bid = TextFormatUtils.parseAmount(priceInput)
            bid < listing.nextBid
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Both thresholds must hold: for example, priceAmount 60 needs at least 600, while priceAmount
     * 20 needs at least 500. Input that fails to parse never triggers the warning.
     */
    private fun isBidHighValue(listing: ItemListing): Boolean {
        return try {
            TextFormatUtils.parseAmount(priceInput) >= 500 &&
                    TextFormatUtils.parseAmount(priceInput) >= listing.priceAmount * 10
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The inputState parameter is the freshly computed status, not the stored property. Text comes
     * back only while the input has not been prefilled, the user is not typing and no bid is in
     * flight. Once text is returned, withListing keeps hasPrefilledTheInput true, so later calls
     * on that state return null.
     */
    private fun readMoreText(inputState: BidStatus?, listing: ItemListing): String? {
        return if (hasPrefilledTheInput) null else when {
            error is BidError.BelowOwnLeadingBidError -> null
            error is BidError.BelowReservationPriceError -> null
            error is BidError.NetworkError -> null
            error is BidError.InputTooLowError && !isTyping && !isPlacingBidLoading ->
                CurrencyFormatter.formatNextBid(listing.nextBid)
            inputState is BidStatus.InitiallyOutbid && !isTyping && !isPlacingBidLoading -> {
                CurrencyFormatter.formatNextBid(listing.nextBid)
            }
            else -> null
        }
    }

    /**
     * The first matching branch wins, so order matters: errors beat the high-value warning, which
     * beats the leading and outbid cases. An outbid user with a nonzero brameLinAmount gets
     * OutbidDefaultMandatoryBrameLin when not typing and DefaultMandatoryBrameLinWithUserInput
     * while typing.
     */
    private fun determineInputState(listing: ItemListing, isMeManager: UserEligibility): BidStatus {
        return when {
            hasNoInputState && listing.userIsOutbid(isMeManager) ->
                BidStatus.InitiallyOutbid(listing.nextBidLocal)
            error is BidError.BelowReservationPriceError -> BidStatus.BelowReservationPrice
            error is BidError.BelowOwnLeadingBidError -> BidStatus.TooLow(listing.maxBidLocal)
            error is BidError.InputTooLowError && hasBrameLin() ->
                BidStatus.PlacedTooLowBidMandatoryBrameLin(
                    listing.nextBidLocal,
                    TimeFormatter.formatBrameLin(brameLinAmount())
                )
            error is BidError.InputTooLowError -> BidStatus.TooLow(listing.nextBidLocal)
            error is BidError.NetworkError -> BidStatus.BadConnection
            isBidHighValue(listing) -> BidStatus.LargeInputWarning
            listing.userIsLeadingIgnoreReserve(isMeManager) ->
                BidStatus.LeadingAndWantsToChangeMaxBid(listing.maxBidLocal)
            listing.userIsOutbid(isMeManager) && hasBrameLin() && !isTyping ->
                BidStatus.OutbidDefaultMandatoryBrameLin(
                    listing.nextBidLocal,
                    TimeFormatter.formatBrameLin(brameLinAmount())
                )
            listing.userIsOutbid(isMeManager) && hasBrameLin() && isTyping ->
                BidStatus.DefaultMandatoryBrameLinWithUserInput(
                    TimeFormatter.formatBrameLin(brameLinAmount())
                )
            listing.userIsOutbid(isMeManager) ->
                BidStatus.TooLow(listing.nextBidLocal)
            // Reached only when the user is neither leading nor outbid. Typed input below the next
            // bid then shows plain Default rather than the brameLin variant.
            isTyping && (isBidBelowNextBid(listing) && hasBrameLin()) ->
                BidStatus.Default(listing.nextBidLocal)
            isTyping && hasBrameLin() ->
                BidStatus.DefaultMandatoryBrameLinWithUserInput(
                    TimeFormatter.formatBrameLin(brameLinAmount())
                )
            else ->
                BidStatus.Default(listing.nextBidLocal)
        }
    }

    fun withListing(
        listing: ItemListing?,
        wasSingleBidForInput: Boolean = false,
        isMeManager: UserEligibility
    ): PlaceBidState {
        if (listing != null) {
            val inputState = determineInputState(listing, isMeManager)
            val currentBid = readMoreText(inputState, listing)
            // Prefill text replaces whatever the user had typed.
            val input = currentBid ?: priceInput
            // A single-bid flow clears the field even when prefill text exists, but
            // hasPrefilledTheInput below is still set from that text.
            val prefilledInput = if (wasSingleBidForInput) "" else input
            val hasPrefilledTheInput = currentBid != null || this.hasPrefilledTheInput
            // A listing without an end date falls back to the current time.
            val endDate = listing.endDate ?: Date()
            val isOutbid = listing.userIsOutbid(isMeManager)
            val titleRes = if (listing.userIsLeadingIgnoreReserve(isMeManager)) {
                if (isMaxBiddingEnabled) R.string.change_max_bid_title else R.string.change_bid_title
            } else R.string.place_bid_title
            // With zero bids the display price stands in for the current bid string.
            val currentBidLocal = if (listing.bidCount < 1) listing.displayPriceLocal else listing.currentBidLocalString
            // Bought-for and ended checks come first, so a finished listing never shows a starting
            // or current bid label.
            val currentBidLabelResource = when {
                listing.isBoughtForPrice -> R.string.bought_for_price_label
                listing.isStateEnded -> R.string.ended_price_label
                listing.canBidOnItem() -> if (listing.bidCount == 0) R.string.starting_price_label else R.string.current_bid_label
                else -> R.string.price_label
            }
            // A NetworkError does not hide the second button; only the three bid-amount errors,
            // leading, or enabled max bidding do.
            val isSecondButtonToPlaceSingleBidVisible = !isMaxBiddingEnabled &&
                    !listing.userIsLeadingIgnoreReserve(isMeManager) &&
                    error !is BidError.BelowOwnLeadingBidError &&
                    error !is BidError.BelowReservationPriceError && error !is BidError.InputTooLowError
            // Built on every call; isSecondButtonToPlaceSingleBidVisible alone decides whether it
            // is shown.
            val secondButtonText = R.string.place_single_bid_button to listing.nextBidLocal
            return this.copy(
                priceInput = prefilledInput,
                endDate = endDate,
                isOutbid = isOutbid,
                localCurrentBid = currentBidLocal,
                currentBidLabelResource = currentBidLabelResource,
                titleResource = titleRes,
                inputState = inputState,
                hasPrefilledTheInput = hasPrefilledTheInput,
                isSecondButtonToPlaceSingleBidVisible = isSecondButtonToPlaceSingleBidVisible,
                secondButtonText = secondButtonText
            )
        } else {
            // Returns the same instance, so no derived field changes.
            return this
        }
    }
}
