/*
 * Runs a make-offer sheet. On creation it reads a listing id, purchase offer id and counter-offer
 * flag from the saved-state arguments. It loads the listing, exchange rate and matching purchase
 * offer and folds them into one MakeOfferState. Typed text goes into the displayed price at once
 * and into a channel whose debounced flow requests a payment calculation, cancelling the previous
 * request. Confirm sends either a counter offer or a suggested price, chosen by isCounterOffer,
 * and posts success or error effects to the events channel that getEvents exposes.
 */
package makeoffer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.CurrencyFormatter
import app.core.ResultState
import app.data.CurrencyRepository
import app.data.ItemListingRepository
import app.prefs.MessageRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.events.EventChannel
import ui.dropdown.DropdownData
import app.extensions.TextFormatUtils
import app.resources2.ResourceIds2
import app.text.TextResources
import com.valdadex.valdadex.data.entities.valdadex.listing.paymentcalculation.PaymentCalculationData
import push.Clock
import push.UserSessionStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import ui.bottomsheet.ScreenPresenter

@HiltViewModel
class MakeOfferViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val currencyRepository: CurrencyRepository,
    private val itemListingRepository: ItemListingRepository,
    private val messagingRepository: MessageRepository,
    private val resourceProvider: TextResources,
    private val valdadexAnalytics: UserSessionStore,
    private val serverTimeProvider: Clock,
) : ScreenPresenter<MakeOfferState>(MakeOfferState()) {
    /**
     * A missing argument falls back to id 0, an empty offer id or false, and the lookups in init
     * run with those defaults.
     */
    private val itemListingId = savedStateHandle.get<Int>("arg_item_listing_id") ?: 0
    private val purchaseOfferId = savedStateHandle.get<String>("arg_purchase_offer_id") ?: ""
    private val isCounterOffer = savedStateHandle.get<Boolean>("arg_is_counter_offer") ?: false

    /**
     * No capacity is given, so this is a rendezvous channel: trySend in sendMessage hands text
     * over only when the collector is waiting to receive.
     */
    private val offerChannel = Channel<String>()
    /**
     * Holds the running payment calculation so that a newer value can cancel it before its
     * setState runs.
     */
    private var paymentJob: Job? = null

        private val events = EventChannel<SheetEffect>()

    init {
        viewModelScope.launch {
            // Prefers the fetched listing and falls back to the stored one (the bids flow never ends
            // while none is stored). If neither is there, the state keeps its defaults.
            val itemListingBid = itemListingRepository.observeItemListingViews(itemListingId).firstOrNull() ?: itemListingRepository.observeItemListings(listOf(itemListingId)).first().firstOrNull() ?: return@launch
            // Only the first emitted exchange rate is used; later changes do not reach the state.
            val currencyExchange = currencyRepository.getCurrencyExchange().first()
            val advancedSetup = itemListingBid.offerConfiguration
            // A hint is shown only for a fresh offer with a configuration and a positive prefilled
            // amount. For example, 500 is formatted without the currency. Counter offers, a
            // missing configuration or an amount of 0 give "".
            val hint = if (!isCounterOffer && advancedSetup != null) {
                if (advancedSetup.prefilledOfferAmount > 0) {
                    CurrencyFormatter.formatCurrent(advancedSetup.prefilledOfferAmount, displayCurrency = false)
                } else {
                    ""
                }
            } else {
                ""
            }
            val minimumOfferAmount = advancedSetup?.lowestPossibleOfferAmount ?: 0
            val maxOfferCount = advancedSetup?.maxNumberOfOffersPerMember ?: 0
            val remainingOffers = advancedSetup?.remainingNumberOfOffersForMe ?: 0
            // Seconds become whole hours with truncation, so 5400 gives 1 and a null binding time
            // gives 0.
            val timeInHours = TimeUnit.SECONDS.toHours(advancedSetup?.offerBindingTimeInSeconds?.toLong() ?: 0L).toInt()
            val myAmount = itemListingBid.highestOfferByMe?.amount ?: 0
            // The lookup runs even when purchaseOfferId is the empty default; a null result makes
            // otherAmount 0.
            val offer = messagingRepository.findPurchaseOffer(purchaseOfferId)
            val otherAmount = offer?.amount ?: 0
            setState {
                copy(
                    itemListingId = this@MakeOfferViewModel.itemListingId,
                    purchaseOfferId = this@MakeOfferViewModel.purchaseOfferId,
                    currencyExchange = currencyExchange,
                    hint = hint,
                    remainingNumberOfOffersForMe = remainingOffers,
                    maxNumberOfOffersPerMember = maxOfferCount,
                    offerBindingTimeInHours = timeInHours,
                    lowestPossibleOfferAmount = minimumOfferAmount,
                    highestOfferByMe = myAmount,
                    highestOfferByOther = otherAmount,
                    listingPrice = itemListingBid.priceAmount,
                    isActive = itemListingBid.isActive(serverTimeProvider),
                    isPureBin = itemListingBid.type == 2,
                    isCounterOffer = this@MakeOfferViewModel.isCounterOffer,
                )
            }
        }
        // Recalculate the payment only once typing has paused
        offerChannel.consumeAsFlow().debounce(300L).onEach { update -> calculatePayment(update) }.launchIn(viewModelScope)
    }

    /**
     * Text that fails to parse is treated as 0. For example, "abc" clears the calculation without
     * any repository call.
     */
    private fun calculatePayment(text: String) {
        val parsedValue = try {
            TextFormatUtils.parseAmount(text)
        } catch (e: Exception) {
            0
        }
        // Cancelling before either branch stops an older request from writing its result over the
        // reset or over a newer result.
        paymentJob?.cancel()
        if (parsedValue == 0) {
            launchSetState(viewModelScope) {
                copy(
                    paymentCalculationData = PaymentCalculationData(),
                )
            }
            return
        }
        paymentJob = viewModelScope.launch {
            // Reads itemListingId from state, which stays at its default until the init coroutine
            // has stored the loaded listing.
            val response = itemListingRepository.relistItem(state.itemListingId, parsedValue)
            // A failed response shows its message and still reaches setState below. There the cast
            // falls back to an empty PaymentCalculationData.
            if (!response.isSuccess) {
                eventsOne.post(
                    DropdownData(
                        message = response.message,
                    ),
                )
            }
            setState {
                copy(paymentCalculationData = response.data as? PaymentCalculationData ?: PaymentCalculationData())
            }
        }
    }

    private fun emitPriceEvent() {
        events.post(SheetEffect.ShowConversionNotice(state.currencyExchange.currency))
    }
    /**
     * The screen collects the same channel that the confirm, success and error paths post to.
     */
    fun getEvents() = events
    fun onEvent(event: MakeOfferEvent) {
        when (event) {
            MakeOfferEvent.ConfirmClick -> {
                // An invalid state only sets isCreateOfferClicked; no repository call is made.
                if (!state.isValid) {

                    launchSetState(viewModelScope) { copy(isCreateOfferClicked = true) }
                    return
                }

                // isCounterOffer in state is copied from the argument by init, so it is false
                // until loading has finished.
                if (state.isCounterOffer) {

                    makeCounterOffer()
                } else {

                    suggestPrice()
                }
            }
            MakeOfferEvent.ConversionNoticeClick -> {
                emitPriceEvent()
            }
            is MakeOfferEvent.PriceChange -> {
                sendMessage(event.value)
            }
            is MakeOfferEvent.PriceFocusChange -> {
                clearErrorMessage(event.value)
            }
            MakeOfferEvent.CloseClick -> {
                // Closing goes straight to onStop and does not touch any running request.
                onStop()
            }
        }
    }
    /**
     * The displayed price updates on every change, while the payment calculation waits for the 300
     * ms pause set up in init.
     */
    private fun sendMessage(text: String) {
        offerChannel.trySend(text)
        launchSetState(viewModelScope) {
            copy(
                price = TextFormatUtils.formatPrice(text, currencyExchange),
            )
        }
    }
    private fun clearErrorMessage(hasFocus: Boolean) {
        // Gaining focus clears the price; losing focus leaves it unchanged.
        if (hasFocus) launchSetState(viewModelScope) { copy(price = "") }
    }
    private fun suggestPrice() = viewModelScope.launch {
        // isOfferInFlight is raised before the request and lowered at the end on both the success
        // and failure paths.
        setState { 
            copy(
                isOfferInFlight = true,
            )
        }
        // Sends the listing id together with priceValue from the current state.
        val response = itemListingRepository.restartItemListing(state.itemListingId, state.priceValue)
        if (response is ResultState.SuccessState) {
            events.post(
                SheetEffect.ShowSuccess(
                    title = resourceProvider.getString(ResourceIds2.priceSuggestedTitle),
                    message = resourceProvider.getString(ResourceIds2.priceSuggestedMessage),
                ),
            )

            // The analytics status reflects isActive as computed at load time, not a fresh check.
            val listingStatus = if (state.isActive) "active" else "ended"
            valdadexAnalytics.trackEvent(
                event = "suggest_price",
                "item_id" to state.itemListingId.toString(),
                "item_status" to listingStatus,
            )

            itemListingRepository.observeItemListingViews(state.itemListingId).firstOrNull()
            // The sheet is stopped before isOfferInFlight is reset below.
            onStop()
        } else {
            events.post(
                SheetEffect.ShowError(
                    title = resourceProvider.getString(ResourceIds2.suggestPriceFailedTitle),
                    message = response.message,
                ),
            )
        }
        setState { 
            copy(
                isOfferInFlight = false,
            )
        }
    }

    private fun makeCounterOffer() = viewModelScope.launch {
        setState { copy(isOfferInFlight = true) }
        val response = itemListingRepository.updateItemListingPrice(state.itemListingId, state.purchaseOfferId, state.priceValue)
        val isSuccess = response is ResultState.SuccessState
        // Exactly one effect is posted, either success without a message or error with the
        // response message.
        events.post(
            if (isSuccess) {
                SheetEffect.ShowSuccess(
                    title = resourceProvider.getString(ResourceIds2.counterOfferSentTitle),
                    message = null,
                )
            } else {
                SheetEffect.ShowError(
                    title = resourceProvider.getString(ResourceIds2.counterOfferFailedTitle),
                    message = response.message,
                )
            }
        )
        // Analytics and closing happen only on success. On failure the sheet stays open so the
        // user can retry.
        if (isSuccess) {
            valdadexAnalytics.trackEvent(
                event = "messaging_purchase_request",
                "action" to "counter",
            )
            onStop()
        }
        setState { copy(isOfferInFlight = false) }
    }
}
