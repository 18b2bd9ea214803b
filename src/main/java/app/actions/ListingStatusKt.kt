/*
 * Extension functions on ItemListing turn the listing's flags and the current user's eligibility
 * into display states: availability, bid state, offer state, bidder text, action kind and buy-now
 * state. Each one is a `when` chain where the first matching branch wins, so branch order sets
 * precedence. The UserEligibility and Clock arguments are only passed on to the ownership and
 * reserve checks.
 */
package app.actions

import com.valdadex.valdadex.models.item.ItemListing
import push.Clock
import push.UserEligibility

/**
 * When verification is required, the listing must also require buyer verification and must not
 * have ended; otherwise only the ending and seller-block checks apply.
 */
fun ItemListing.isAvailableToUser(requiresBuyerVerification: Boolean, now: Long): Boolean =
    !isEnding(now) &&
        !exclusiveSellerBlockCurrentUser &&
        (!requiresBuyerVerification || (isBuyerVerificationRequired && !hasEndedApi))

fun ItemListing.getBidState(isMeManager: UserEligibility, serverTimeProvider: Clock): BiddingStatus = when {
    isPreview -> BiddingStatus.None
    isCancelled -> BiddingStatus.Cancelled
    // A win or purchase by the user beats every type-based outcome. For example, type 0 with bids
    // falls through to Ended, while type 0 with no bids gives EndedWithoutBids.
    hasEndedApi -> when {
        isListingWonOrBoughtByUser(isMeManager, serverTimeProvider) && isStateWon -> BiddingStatus.WonAuction
        isListingWonOrBoughtByUser(isMeManager, serverTimeProvider) -> BiddingStatus.PurchasedItem
        type == 1 && (hasBids || boughtForPrice > 0) -> BiddingStatus.Ended
        type == 0 && !hasBids -> BiddingStatus.EndedWithoutBids
        type == 2 && boughtForPrice == 0 -> BiddingStatus.EndedWithoutPurchase
        else -> BiddingStatus.Ended
    }
    // A listing with a reserve and bids returns None before the leading or outbid checks run.
    hasReserve() && hasBids -> BiddingStatus.None
    userHasBid() && userIsLeading(isMeManager) -> BiddingStatus.HighestBid
    userHasBid() && hasBids -> BiddingStatus.Outbid
    else -> BiddingStatus.None
}

fun ItemListing.getOfferState(): OfferStatus = when {
    highestOfferByMe != null -> OfferStatus.Offer(highestOfferByMe?.amount ?: 0)
    isSoldViaPurchaseOffer -> OfferStatus.SoldViaPurchaseOffer
    else -> OfferStatus.NoOffer
}

fun ItemListing.getBidderStatus(isMeManager: UserEligibility, serverTimeProvider: Clock): BidText = when {
    isCancelled -> BidText.None
    !hasEndedApi -> when {
        isReservePriceNotReached(serverTimeProvider) -> BidText.ReserveNotReached
        // A leading user only gets a status when the max bid is above the leading bid
        userIsLeading(isMeManager) -> when (maxBid) {
            // For example, maxBid 500 with a leading bid of 400 gives Leading(500), while maxBid
            // 400 gives None.
            0, leadingBidAmount -> BidText.None
            else -> BidText.Leading(maxBid)
        }

        // This person has bid, but is not in the lead
        userHasBid() && !userIsLeadingIgnoreReserve(isMeManager) ->
            BidText.Outbid(leaderAlias = leadingBid?.user?.alias ?: "")

        // No bid has been done by this person, no status here
        else -> BidText.None
    }
    else -> when {
        isReservePriceNotReached(serverTimeProvider) -> BidText.ReserveNotReached
        // Neither bought nor won by someone else with bids placed
        !(leadingBid?.isMine(isMeManager) == false && bidCount > 0) && !isBoughtForPrice -> BidText.None
        // A purchase with a reserve is checked before a plain purchase.
        isBoughtForPrice && hasReserve() -> BidText.BoughtWithReserve
        isBoughtForPrice -> BidText.Bought
        else -> BidText.EndedWithBuyer(leaderAlias = leadingBid?.user?.alias ?: "")
    }
}

/**
 * These are the possible actions and action statuses of a listing
 */
fun ItemListing.getActionState(isMeManager: UserEligibility, serverTimeProvider: Clock): ListingKind = when {
    hasEndedApi -> when {
        // A null transaction counts as unpaid, so a win or purchase then gives WonOrBought.
        isListingWonOrBoughtByUser(isMeManager, serverTimeProvider) && transaction?.isPaid == true -> ListingKind.Completed
        else -> when {
            isListingWonOrBoughtByUser(
                isMeManager,
                serverTimeProvider
            ) -> ListingKind.WonOrBought

            else -> ListingKind.Ended
        }
    }
    // Shop items skip all bidding checks, and cart membership is tested first.
    isShopItem && isInShoppingCart -> ListingKind.ShopInCart
    isShopItem -> ListingKind.Shop
    userIsLeading(isMeManager) && isMaxBid -> ListingKind.MaxBidLeading
    canBidOnItem() -> ListingKind.Biddable
    // This branch is reached only when canBidOnItem is false.
    hasBuyNow() -> ListingKind.BuyNow(buyNowPrice)
    else -> ListingKind.Ended
}

fun ItemListing.getBuyNowState(): OfferValidityState =
    when {
        // Unlike getActionState, buy-now here requires that bidding is still possible.
        !hasEndedApi && hasBuyNow() && canBidOnItem() -> OfferValidityState.Available(buyNowPrice)
        else -> OfferValidityState.Unavailable
    }
