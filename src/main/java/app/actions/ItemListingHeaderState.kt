/*
 * Builds the listing header's display state from an ItemListing: fromListing asks the listing for
 * its bidder, bid, action, buy-now and offer states, then turns each into localized text through
 * TextResources and the companion's mapping helpers. It also computes flags such as the end-date
 * countdown, buyer verification and exclusive-auction blocking, and returns all of it as a copy of
 * the receiver. Fields that fromListing does not overwrite, such as isPreview and
 * isMaxBiddingEnabled, come from the receiver and shape the derived values, so they should be set
 * before it is called. Every text field defaults to an empty string until a listing has been
 * applied.
 */
package app.actions

import Ml.CharCaseUtils
import android.text.format.DateUtils
import app.core.TimeFormatter
import app.resources2.R
import app.text.TextResources
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.RemainingTimeState
import com.valdadex.valdadex.models.item.remainingTimeState
import com.valdadex.valdadex.models.makeoffer.getExpirationOrValidText
import push.Clock
import push.UserEligibility

/**
 * Immutable state; isMeManager has no default, so each instance must be given one, while every
 * other field has a default.
 */
data class ItemListingHeaderState(
    val itemListing: ItemListing? = null,
    val hasAlreadySeenOnBoarding: Boolean = true,
    val endDateTitle: String = "",
    val priceText: String = "",
    val brameLinInformationText: String = "",
    val titleText: String = "",
    val priceTypeText: String = "",
    val bidsCountText: String = "",
    val biddingStatusText: String = "",
    val leadingBidText: String = "",
    val makeOfferStatusText: String = "",
    val offerExpirationStatusText: String = "",
    val primaryButtonText: String = "",
    val primaryButtonState: ListingKind = ListingKind.Hidden,
    val secondaryButtonText: String = "",
    val endDateText: String = "",
    val endDataRemainingState: RemainingTimeState = RemainingTimeState.Black,
    val isPreview: Boolean = false,
    val isCausesEnabled: Boolean = false,
    val hasFetchedItemListing: Boolean = false,
    val openPlaceBidWhenReady: Boolean = false,
    val openBuyNowWhenReady: Boolean = false,
    val isBuyerVerificationRequired: Boolean = false,
    val showEndDateCountdown: Boolean = false,
    val isExclusiveAuction: Boolean = false,
    val bidAndBuyButtonsIsEnabled: Boolean = false,
    val makeAnOfferState: MakeAnOfferState = MakeAnOfferState(),
    val biddingStatus: BiddingStatus = BiddingStatus.None,
    val leadingBidStatus: BidText = BidText.Hidden,
    val isMaxBiddingEnabled: Boolean = true,
    val isMessagingEnabled: Boolean = false,
    val isOnboardingDisabled: Boolean = false,
    val isSeller: Boolean = false,
    val isMeManager: UserEligibility,
    val isFavoriteOverride: Boolean? = null,
)
{
    // Computed in the constructor, so every copy recomputes it from the new itemListing and
    // isPreview values.
    val hasBidsNotPreview = hasBids() and !isPreview

    // False while no listing has been applied.
    val isCreatedFromKlarna = itemListing?.isCreatedFromKlarna ?: false

    // Bidding needs a listing that allows bids and has not been bought for a price; with no
    // listing the elvis gives false.
    fun canPlaceBid(): Boolean {
        return itemListing?.run {
            canBidOnItem() && !isBoughtForPrice
        } ?: false
    }

    // Returns "0" both when no listing is set and when the listing has no wishlist count.
    fun getWishlistCountText(): String {
        return itemListing?.wishlistCount?.toString() ?: "0"
    }

    // A null override means the favourite flag should come from the listing through isFavourite.
    fun isFavoriteOverrideUnset() = isFavoriteOverride == null

    fun isFavourite() = itemListing?.isFavourite ?: false

    fun isLeadingBidWinning() = leadingBidStatus == BidText.Winning

    // Any one of the three flags is enough, so a user who has seen onboarding gets true even for a
    // listing that is not a favourite.
    fun isHighlighted() = isFavourite() || isOnboardingDisabled || hasAlreadySeenOnBoarding

    // Compared with true so that a missing listing gives false, not null.
    fun isWonOrBoughtByUser(serverTimeProvider: Clock) =
        itemListing?.isListingWonOrBoughtByUser(isMeManager, serverTimeProvider) == true

    // Only the first donation's cause is used; with no listing or no donations the result is null.
    fun getDonationCause(): Cause? = itemListing?.donations?.firstOrNull()?.cause

    fun hasBids(): Boolean = itemListing?.hasBids ?: false

    // Returns -1 when no listing is present, so callers can tell that case apart from a real id.
    fun getListingId(): Int = itemListing?.id ?: -1

    // Falls back to Hidden when no listing is set, which getOfferStatusText maps to an empty
    // string.
    fun getOfferStatus(): OfferStatus {
        return itemListing?.getOfferState() ?: OfferStatus.Hidden
    }

    // Copy of this state with all texts and states derived from the given listing
    fun fromListing(
        itemListing: ItemListing,
        resourceProvider: TextResources,
        nowMillis: Long,
        isMeManager: UserEligibility,
        serverTimeProvider: Clock,
    ): ItemListingHeaderState {
        // The bidder state feeds leadingBidText, and the bid state feeds biddingStatusText.
        val bidderStatus = itemListing.getBidderStatus(isMeManager, serverTimeProvider)
        val biddingStatus = itemListing.getBidState(isMeManager, serverTimeProvider)
        // The action state chooses the primary button text and is also stored as
        // primaryButtonState.
        val actionState = itemListing.getActionState(isMeManager, serverTimeProvider)
        val buyNowState = itemListing.getBuyNowState()
        val offerStatus = itemListing.getOfferState()
        // Types 0 and 1 take the bid payment amount, and every other type takes the fixed-price
        // amount; the result is used only in the buyer protection text.
        val price = when (itemListing.type) {
            0,
            1,
                -> itemListing.paymentAmountForBid
            else -> itemListing.paymentAmountForFixedPrice
        }

        // Shop items get a fixed title. Other items get their formatted end date with the first
        // character capitalized, so "abc" becomes "Abc", and an empty formatted date stays empty
        // instead of failing on index 0.
        val endDateTitle = if (itemListing.isShopItem) {
            resourceProvider.getString(R.ResourceIds2.listing_end_date_title_shop)
        } else {
            TimeFormatter.formatDate(itemListing.endDate).run {
                if (this.isNotEmpty()) CharCaseUtils.capitalize(this[0]).toString() + this.substring(1) else ""
            }
        }
        val priceText = itemListing.listingAmountLocal
        // Empty unless the listing makes this protection mandatory, in which case the formatted
        // price is placed into the information string.
        val brameLinInformationText =
            if (itemListing.isBrameLinMandatory) resourceProvider.getFormattedString(
                R.ResourceIds2.buyer_protection_information,
                TimeFormatter.formatCount(price)
            ) else ""

        val titleText = itemListing.title ?: ""
        // Bought-for-price takes precedence over every state below. After that the first matching
        // branch wins, so order matters: an ended listing with zero bids gets the no-bids text
        // even if it has a reserve, because that branch comes first.
        val priceTypeText = if (itemListing.isBoughtForPrice) {
            resourceProvider.getString(R.ResourceIds2.price_type_bought_for_price)
        } else {
            when {
                itemListing.run { type == 2 || type == 3 } -> {
                    resourceProvider.getString(R.ResourceIds2.price_type_fixed)
                }

                itemListing.run {
                    // The cancelled check here means a cancelled bought listing with zero bids
                    // skips this branch and reaches the no-bids branch further down through its
                    // isCancelled test.
                    apiState == ItemListing.ApiState.bought && bidCount == 0 && !itemListing.isCancelled
                } -> {
                    resourceProvider.getString(R.ResourceIds2.price_type_closed)
                }

                itemListing.run { apiState == ItemListing.ApiState.ended && bidCount == 0 } -> {
                    resourceProvider.getString(R.ResourceIds2.price_type_no_bids)
                }

                // Only reached by ended listings with at least one bid, because the branch above
                // catches zero bids.
                itemListing.run { apiState == ItemListing.ApiState.ended && hasReserve() } -> {
                    resourceProvider.getString(R.ResourceIds2.price_type_reserve)
                }

                // Cancelled listings are kept out of the closed text here and fall through to the
                // bid-count branches below.
                itemListing.run {
                    apiState == ItemListing.ApiState.ended || apiState == ItemListing.ApiState.bought || apiState == ItemListing.ApiState.won
                } && !itemListing.isCancelled -> {
                    resourceProvider.getString(R.ResourceIds2.price_type_closed)
                }

                // Cancelled listings are treated like active ones from here on: zero bids gives
                // the no-bids text, and any other count gives the bids text.
                itemListing.run { (apiState == ItemListing.ApiState.active || isCancelled) && bidCount == 0 } -> {
                    resourceProvider.getString(R.ResourceIds2.price_type_no_bids)
                }

                itemListing.run { apiState == ItemListing.ApiState.active || isCancelled } -> {
                    resourceProvider.getString(R.ResourceIds2.price_type_bids)
                }

                else -> ""
            }
        }
        // Plural form chosen by the bid count.
        val bidsCountText = resourceProvider.getQuantityString(
            R.StyleResourceIds.bid_count,
            itemListing.bidCount,
        )
        val biddingStatusText = getBiddingStatusText(biddingStatus = biddingStatus, resourceProvider = resourceProvider)
        val leadingBidText = getLeadingBidText(bidText = bidderStatus, resourceProvider = resourceProvider)
        val makeOfferStatusText = getOfferStatusText(state = offerStatus, resourceProvider = resourceProvider)
        // Empty when the user has no offer of their own on the listing; otherwise the text is
        // computed against nowMillis.
        val offerExpirationText = itemListing.highestOfferByMe?.run {
            getExpirationOrValidText(
                resourceProvider,
                nowMillis,
                R.ResourceIds2.offer_expiration
            )
        } ?: ""
        // The when is exhaustive over ListingKind; for auctions the receiver's isMaxBiddingEnabled
        // chooses between the max-bid and place-bid labels.
        val primaryButtonText = when (actionState) {
            ListingKind.Hidden -> ""
            ListingKind.Sold -> resourceProvider.getString(R.ResourceIds2.primary_button_sold)
            ListingKind.Auction -> if (isMaxBiddingEnabled) resourceProvider.getString(
                R.ResourceIds2.primary_button_max_bid
            ) else resourceProvider.getString(R.ResourceIds2.primary_button_place_bid)

            ListingKind.Closed -> resourceProvider.getString(R.ResourceIds2.primary_button_closed)
            ListingKind.Fixed -> resourceProvider.getString(R.ResourceIds2.primary_button_fixed)
            ListingKind.Donation -> resourceProvider.getString(R.ResourceIds2.primary_button_donation)
            ListingKind.Other -> resourceProvider.getString(R.ResourceIds2.primary_button_other)
            is ListingKind.Price -> resourceProvider.getFormattedString(R.ResourceIds2.button_price, TimeFormatter.formatCount(actionState.amount))
        }
        // Only a Valid buy-now state produces a price label; Hidden gives an empty secondary
        // button.
        val secondaryButtonText = when (buyNowState) {
            OfferValidityState.Hidden -> ""
            is OfferValidityState.Valid -> resourceProvider.getFormattedString(R.ResourceIds2.button_price, TimeFormatter.formatCount(buyNowState.amount))
        }

        // In preview mode the time is not shown for ending listings, because showTimeIfEnding is
        // set to the inverse of isPreview.
        val endDateText = TimeFormatter.formatRelative(
            itemListing.endDate,
            itemListing.type,
            true,
            itemListing.isEnding(nowMillis),
            showTimeIfEnding = !isPreview,
            serverTimeProvider,
        )

        // Here the ending check itself is passed as showTimeIfEnding, unlike the end-date text
        // above, so preview mode does not affect the colour state.
        val endDataRemainingState = itemListing.remainingTimeState(
            nowMillis = nowMillis,
            isBiddingOngoing = true,
            showTimeIfEnding = itemListing.isEnding(nowMillis),
        )

        // The requirement is dropped once the listing has ended, and it is also dropped in
        // preview.
        val isBuyerVerificationRequired = itemListing.isBuyerVerificationRequired &&
                !itemListing.hasEndedApi &&
                !isPreview

        // The closed and active offer flags exclude each other through hasEndedApi, and both are
        // false when the item was sold through a purchase offer; otherHighestOffer is 0 when no
        // other user has made an offer.
        val makeAnOfferState = itemListing.run {
            MakeAnOfferState(
                canMakeAnOffer = canCreateOffer,
                isSoldViaPurchaseOffer = isSoldViaPurchaseOffer,
                canMakeAnOfferOnClosed = !isSoldViaPurchaseOffer && hasEndedApi,
                canMakeAnOfferOnActive = !isSoldViaPurchaseOffer && !hasEndedApi,
                otherHighestOffer = highestOfferByOther?.amount ?: 0,
            )
        }

        // Example: a listing of type 2 that ends in three days shows the countdown, while one that
        // ends in eight days or has no end date does not. Other types show it whenever the listing
        // has not ended and is not a shop item.
        val showCountdown = !itemListing.hasEndedApi && !itemListing.isShopItem && (itemListing.type != 2 || (itemListing.endDate?.time?.minus(nowMillis)?.let { it < DateUtils.WEEK_IN_MILLIS } ?: false)) // for type 2 listings the countdown is only shown when the end date is less than a week away

        // Only blocks the user while the listing is running and the header is not a preview.
        val isExclusiveAuction =
            itemListing.exclusiveSellerBlockCurrentUser && !itemListing.hasEndedApi && !isPreview

        // The returned copy keeps every field not named here, including isPreview,
        // isMaxBiddingEnabled and the onboarding flags, from the receiver.
        return copy(
            itemListing = itemListing,
            endDateTitle = endDateTitle,
            priceText = priceText,

            brameLinInformationText = brameLinInformationText,
            titleText = titleText,
            priceTypeText = priceTypeText,
            bidsCountText = bidsCountText,
            biddingStatusText = biddingStatusText,
            leadingBidText = leadingBidText,
            makeOfferStatusText = makeOfferStatusText,
            offerExpirationStatusText = offerExpirationText,
            primaryButtonText = primaryButtonText,
            primaryButtonState = actionState,
            secondaryButtonText = secondaryButtonText,
            endDateText = endDateText,
            endDataRemainingState = endDataRemainingState,
            isBuyerVerificationRequired = isBuyerVerificationRequired,
            showEndDateCountdown = showCountdown,
            isExclusiveAuction = isExclusiveAuction,
            bidAndBuyButtonsIsEnabled = itemListing.areBidAndBuyButtonsEnabled(isPreview, nowMillis),
            makeAnOfferState = makeAnOfferState,
            biddingStatus = itemListing.getBidState(isMeManager, serverTimeProvider),
            leadingBidStatus = itemListing.getBidderStatus(isMeManager, serverTimeProvider),
            isSeller = itemListing.seller?.isMe ?: false,
        )
    }

    companion object {

        /**
         * The when must be exhaustive because it is used as an expression, so every new
         * BiddingStatus value needs a branch here; None maps to an empty string.
         */
        private fun getBiddingStatusText(
            biddingStatus: BiddingStatus,
            resourceProvider: TextResources,
        ): String {
            return when (biddingStatus) {
                BiddingStatus.None -> ""
                BiddingStatus.HighestBid -> resourceProvider.getString(R.ResourceIds2.bidding_status_highest_bid)
                BiddingStatus.Outbid -> resourceProvider.getString(R.ResourceIds2.bidding_status_outbid)
                BiddingStatus.WonAuction -> resourceProvider.getString(R.ResourceIds2.bidding_status_won_auction)
                BiddingStatus.PurchasedItem -> resourceProvider.getString(R.ResourceIds2.bidding_status_purchased_item)
                BiddingStatus.EndedWithoutBids -> resourceProvider.getString(R.ResourceIds2.bidding_status_ended_without_bids)
                BiddingStatus.EndedWithoutPurchase -> resourceProvider.getString(R.ResourceIds2.bidding_status_ended_without_purchase)
                BiddingStatus.Ended -> resourceProvider.getString(R.ResourceIds2.bidding_status_ended)
                BiddingStatus.Cancelled -> resourceProvider.getString(R.ResourceIds2.bidding_status_cancelled)
            }
        }

        /**
         * Amount values are formatted as counts, while Message and Other put their raw text into
         * their format strings; Hidden gives an empty string.
         */
        private fun getLeadingBidText(
            bidText: BidText,
            resourceProvider: TextResources,
        ): String {
            return when (bidText) {
                BidText.Hidden -> ""
                is BidText.Amount -> resourceProvider.getFormattedString(
                    R.ResourceIds2.leading_bid_amount,
                    TimeFormatter.formatCount(bidText.amount)
                )

                is BidText.Message -> resourceProvider.getFormattedString(
                    R.ResourceIds2.leading_bid_message,
                    bidText.text
                )

                BidText.Winning -> resourceProvider.getString(R.ResourceIds2.leading_bid_winning)
                BidText.Tied -> resourceProvider.getString(R.ResourceIds2.leading_bid_tied)
                BidText.Lost -> resourceProvider.getString(R.ResourceIds2.leading_bid_lost)
                is BidText.Other -> resourceProvider.getFormattedString(R.ResourceIds2.leading_bid_other, bidText.text)
            }
        }

        /**
         * Only Expires carries a value, its count, which is formatted into the expiry text.
         */
        private fun getOfferStatusText(
            state: OfferStatus,
            resourceProvider: TextResources,
        ): String {
            return when (state) {
                OfferStatus.Hidden -> ""
                OfferStatus.Pending -> resourceProvider.getString(R.ResourceIds2.make_offer_status_pending)
                is OfferStatus.Expires -> resourceProvider.getFormattedString(
                    R.ResourceIds2.make_offer_status_expires,
                    TimeFormatter.formatCount(state.count)
                )
            }
        }
    }

}
