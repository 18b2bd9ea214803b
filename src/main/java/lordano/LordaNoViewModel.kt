/*
 * Drives a purchase sheet for one listing. On creation it reads the listing ID from saved state,
 * observes that listing and maps it into CommitToPurchaseState, while onEvent routes UI events to
 * private handlers. buyNow posts a buy request and then either posts an error message and
 * dismisses, fires invalidBuyEvent, or stores the payment link and starts loading the seller's
 * other listings. Those seller listings use the seller ID that the listing observer wrote into
 * state. One-shot outputs go through the EventChannel and DisposableBag fields rather than through
 * state.
 */
package lordano

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.DispatcherProvider
import app.core.PriceFormatter
import app.data.BuyRequestRepository
import app.data.ItemListingRepository
import app.data.UserListingsRepository
import app.resources2.R
import app.text.TextResources
import com.valdadex.valdadex.screens.listing.lordano.entities.BuyRequestData
import com.valdadex.valdadex.screens.listing.lordano.entities.GoogleAnalyticsData
import app.events.DisposableBag
import app.events.fire
import app.events.EventChannel
import push.UserSessionStore
import ui.bottomsheet.ScreenPresenter
import kotlinx.coroutines.launch

/**
 * The initial state takes the listing ID from the navigation argument, or -1 when it is missing.
 * Every later request reads the ID back from state.
 */
class LordaNoViewModel(
    private val commitToPurchaseRepository: BuyRequestRepository,
    private val itemListingRepository: ItemListingRepository,
    private val userRepository: UserListingsRepository,
    private val valdadexAnalytics: UserSessionStore,
    private val dispatcherProvider: DispatcherProvider,
    private val resourceProvider: TextResources,
    savedStateHandle: SavedStateHandle,
) : ScreenPresenter<CommitToPurchaseState>(
    CommitToPurchaseState(itemListingId = savedStateHandle.get<Int>(ARG_SELECTED_ITEM_LISTING_ID) ?: -1)
) {

    /**
     * Fired after a successful buy response that carried a non-empty payment link.
     */
    val buyNowSignal = DisposableBag()
    /**
     * Carries failure text, either from string resources for the two recognised error codes or
     * from the response message otherwise.
     */
    val errorMessageState = EventChannel<String>()
    /**
     * Fired when the buy response has no payment link and neither recognised error code.
     */
    val invalidBuyEvent = DisposableBag()
    val sellerIdState = EventChannel<Int>()
    val selectedShippingIdState = EventChannel<Int>()

    /**
     * Receives state.paymentValdadexLink on ConfirmPurchase. Only a successful buy writes that
     * field.
     */
    val paymentValdadexLinkState = EventChannel<String?>()

    /**
     * Observation starts at construction, and it is what fills the seller ID that
     * observeSellerListings later reads.
     */
    init {
        observeListing()
    }

    /**
     * The loading flag is set before the request, and the session store's ID and tokens are packed
     * into the request body.
     */
    private fun buyNow() = viewModelScope.launch(dispatcherProvider.main) {
        launchSetState { copy(isLoading = true) }
        val buyRequestData = BuyRequestData(
            GoogleAnalyticsData(
                valdadexAnalytics.myValdadexId,
                valdadexAnalytics.sessionToken,
                valdadexAnalytics.refreshToken,
            )
        )
        val commitToPurchaseResponse = commitToPurchaseRepository.submitBuyRequest(
            itemId = state.itemListingId,
            buyRequestData = buyRequestData,
        )
        // Loading is cleared only for a success or error response. Any other status leaves
        // isLoading true.
        if (commitToPurchaseResponse.isSuccess || commitToPurchaseResponse.isError) {
            setState { copy(isLoading = false) }
        }
        // A null body becomes an empty string, so the empty check below covers both a null and an
        // empty link.
        val paymentValdadexLink = (commitToPurchaseResponse.data as String?).orEmpty()
        val errorCode = commitToPurchaseResponse.code
        // Codes are compared ignoring case and are checked before the link. For example, code
        // "itemhasended" posts the ended message and dismisses even when a link came back.
        if (errorCode.equals("ItemHasEnded", true)) {
            errorMessageState.post(resourceProvider.getString(R.string.commit_to_buy_purchase_failed_item_has_ended))
            mainStore.dismiss()
        } else if (errorCode.equals("BidderIsBlocked", true)) {
            errorMessageState.post(resourceProvider.getString(R.string.confirmation_blocked_bidder))
            mainStore.dismiss()
        } else if (paymentValdadexLink.isEmpty()) {
            // This branch catches any response without a link and without those codes, error
            // responses included. So the isError branch below runs only when a link exists.
            invalidBuyEvent.fire()
        } else if (commitToPurchaseResponse.isSuccess) {
            buyNowSignal.fire()
            // Logs the purchase with the listing ID converted to a string.
            valdadexAnalytics.trackEvent(
                "will_buy_now",
                "item_id" to state.itemListingId.toString(),
            )
            // Get other listings from seller.
            observeSellerListings()
            // Stores the link so a later ConfirmPurchase can send it out.
            setState {
                copy(
                    hasBoughtItemListing = true,
                    paymentValdadexLink = paymentValdadexLink,
                )
            }
        } else if (commitToPurchaseResponse.isError) {
            errorMessageState.post(commitToPurchaseResponse.message)
            mainStore.dismiss()
        }
    }

    /**
     * A null emission is skipped and leaves state unchanged. Each non-null listing overwrites the
     * display fields.
     */
    private fun observeListing() = viewModelScope.launch(dispatcherProvider.main) {
        itemListingRepository.getOriginalOrRestartedItemListing(
            itemListingId = state.itemListingId,
        ).collect { response ->
            response?.let { itemListing ->
                val seller = itemListing.seller
                val shippingOptions = itemListing.shippingOptions
                // Drops pickup, pickup-only and unspecified options, and the cheapest remaining
                // one is suggested. For example, options priced 50 and 30 give 30.
                val paidShippingOptions = shippingOptions.filter {
                    !it.isPickup() && !it.isPickupOnly() && !it.isNotSpecified()
                }
                // With no paid option left, the name is empty and the price is formatted from 0.
                val paidShippingOption = paidShippingOptions.minByOrNull { it.price }
                // A missing seller yields sellerId -1, combined shipping off and a free-shipping
                // limit of 0.
                setState {
                    copy(
                        photoThumbnailUrl = itemListing.photoThumbnailUrl.orEmpty(),
                        title = itemListing.title.orEmpty(),
                        formattedBuyNowPrice = PriceFormatter.format(itemListing.buyNowPrice),
                        suggestedShippingOption = SuggestedShippingOption(
                            name = paidShippingOption?.getDisplayName().orEmpty(),
                            formattedPrice = PriceFormatter.format(paidShippingOption?.price ?: 0)
                        ),
                        hasPickUp = shippingOptions.any { it.isPickup() },
                        isBrameLinMandatory = itemListing.isBrameLinMandatory,
                        formattedBrameLinPrice = PriceFormatter.format(itemListing.brameLinCostForFixedPrice),
                        formattedTotalPrice = PriceFormatter.format(
                            if (itemListing.isBrameLinMandatory) {
                                // When isBrameLinMandatory is true the total uses
                                // paymentAmountForFixedPrice, otherwise it uses buyNowPrice alone.
                                itemListing.paymentAmountForFixedPrice
                            } else {
                                itemListing.buyNowPrice
                            }
                        ),
                        sellerData = sellerData.copy(
                            sellerId = seller?.id ?: -1,
                            isCombinedShippingEnabled = seller?.isCombinedShippingEnabled ?: false,
                            freeShippingCostLimit = seller?.freeShippingCostLimit ?: 0
                        )
                    )
                }
            }
        }
    }

    /**
     * Requests the seller's listings except the current one, passing "*" as the extra items, and
     * replaces sellerData.itemListings on each emission. If the listing had not loaded, sellerId
     * is still -1.
     */
    private fun observeSellerListings() = viewModelScope.launch(dispatcherProvider.main) {
        //Get all listings except the one just bought
        collectAndSetState(
            userRepository.getUserListings(
                userId = state.sellerData.sellerId,
                itemIdToExclude = state.itemListingId,
                additionalItems = listOf("*"),
            )
        ) { sellerListings ->
            copy(
                sellerData = sellerData.copy(
                    itemListings = sellerListings.map { listing ->
                        ItemListingData(
                            itemListingId = listing.id,
                            title = listing.title.orEmpty(),
                            photoThumbnailUrl = listing.photoThumbnailUrl.orEmpty()
                        )
                    }
                )
            )
        }
    }

    /**
     * Sends the stored payment link, which the sheet opens.
     */
    private fun updatePrice() = paymentValdadexLinkState.send(state.paymentValdadexLink)

    /**
     * Forwards the given ID unchanged to selectedShippingIdState.
     */
    private fun updateSelectedShipping(shippingId: Int) =
        selectedShippingIdState.send(shippingId)

    /**
     * Sends whatever seller ID state holds at that moment, which is -1 before the listing loads.
     */
    private fun updateSellerId() = sellerIdState.send(state.sellerData.sellerId)

    /**
     * Only BuyNow starts a request. The other three events push a current state value or the
     * event's ID through a channel.
     */
    fun onEvent(event: CommitToPurchaseEvent) {
        when (event) {
            CommitToPurchaseEvent.BuyNow -> buyNow()
            CommitToPurchaseEvent.ConfirmPurchase -> updatePrice()
            is CommitToPurchaseEvent.SelectItem -> updateSelectedShipping(event.itemListingId)
            CommitToPurchaseEvent.Dismiss -> updateSellerId()
        }
    }

    companion object {
        /**
         * The saved-state key that the constructor reads the listing ID from.
         */
        const val ARG_SELECTED_ITEM_LISTING_ID = "arg_selected_item_listing_id"
    }

}
