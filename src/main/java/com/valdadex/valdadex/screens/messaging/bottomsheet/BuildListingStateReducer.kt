/*
 * Turns one ItemListing into the listing part of ChatState and the purchase payment link, as a
 * reducer passed to setState.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import app.chat2.ChatState
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.Purchase

internal class BuildListingStateReducer(
    private val listing: ItemListing,
    private val viewModel: MessagingBottomSheetViewModel,
    private val purchase: Purchase?
) : (ChatState) -> ChatState {

    override fun invoke(chatState: ChatState): ChatState {
        // Copying keeps any itemListingDetails fields not set here; a null seller, userHasBid or
        // hasBids counts as false. isActive and canBeRestarted read the view model's time and
        // account managers at the moment the reducer runs.
        val details = chatState.itemListingDetails.copy(
            id = listing.id,
            isActive = listing.isActive(viewModel.serverTimeManager),
            notAvailable = listing.isNotAvailable,
            isMine = listing.seller?.isMe == true,
            alreadyBid = listing.userHasBid == true,
            restartedId = listing.restartedId,
            canBid = listing.canBidOnItem(),
            showAskQuestion = listing.canCreateOffer,
            askQuestionHide = listing.isSoldViaPurchaseOffer,
            uArePreeBidding = listing.hasBuyNow(),
            canBuyNow = listing.hasBids == true,
            reserve = listing.reserve,
            listingEnded = listing.isStateEnded,
            canBeRestarted = listing.canBeRestarted(viewModel.accountManager),
            wonOrBought = listing.isStateWonOrBought
        )
        // The link is empty when there is no purchase or its paymentUrl is null; every other
        // purchaseDetails field is kept as it was.
        return chatState.copy(
            itemListingDetails = details,
            purchaseDetails = chatState.purchaseDetails.copy(
                paymentValdadexLink = purchase?.paymentUrl.orEmpty()
            )
        )
    }
}
