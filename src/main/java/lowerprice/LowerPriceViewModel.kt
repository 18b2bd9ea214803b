/*
 * Runs a screen for lowering a listing draft's prices, with three preset discounts or free-form
 * entry. The init coroutine waits for the first exchange rates. It then mirrors each distinct
 * non-null draft into state and caches the preset prices in two maps keyed by discount label.
 * Events arrive through handleEvent, and price edits re-derive which preset, if any, the fields
 * match. Saving parses and validates the fields, writes the draft through Realm and emits a
 * SyiEvent, and onCleared reports the outcome to analytics.
 */
package lowerprice

import androidx.lifecycle.viewModelScope
import app.core.CurrencyFormatter
import app.core2.SyiEvent
import app.data.CurrencyRepository
import app.extensions.TextFormatUtils
import app.listing2.DraftValidator
import app.listing3.ListingDraftRepository
import app.realm.util.safeWrite
import app.resources2.R
import app.text.TextResources
import com.valdadex.valdadex.models.drafts.ListingDraft
import io.realm.kotlin.Realm
import kotlin.math.max
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import listing.error.ListingError
import push.AnalyticsTracker2
import ui.bottomsheet.ScreenPresenter
import ui.dropdown.DropdownData

class LowerPriceViewModel(
        private val draftRepository: ListingDraftRepository,
        private val resourceProvider: TextResources,
        private val syiEvents: MutableSharedFlow<SyiEvent>,
        private val currencyRepository: CurrencyRepository,
        private val realm: Realm
) : ScreenPresenter<LowerPriceState>(
        initialState = LowerPriceState(discounts = listOf(
                resourceProvider.getString(R.string.lower_price_discount_10),
                resourceProvider.getString(R.string.lower_price_discount_20),
                resourceProvider.getString(R.string.lower_price_discount_30)
        ))
) {

    /**
     * Latest draft from the repository. While it is null, saving only stops the screen and
     * updateSelectedPrice does nothing.
     */
    private var draft: ListingDraft? = null
    /**
     * Set only after a successful write. onCleared reads it to choose between "Accepted" and
     * "Dismissed".
     */
    private var saved = false

    /**
     * Preset auction prices keyed by discount label. The "" key holds the undiscounted opening
     * bid, so clearing a selection restores it.
     */
    private val auctionPrices = mutableMapOf<String, Int>()
    /**
     * Buy-now counterpart of auctionPrices. Its discount keys are written only while the draft
     * price is positive.
     */
    private val buyNowPrices = mutableMapOf<String, Int>()

    init {
        viewModelScope.launch {
            // Rates are read once, before drafts are observed, and stay fixed for the life of this
            // presenter.
            val rates = currencyRepository.getCurrencyExchange().first()
            // Repeated equal drafts are skipped and nulls dropped. A draft without draftContent
            // leaves state as it is through copy().
            draftRepository.observeListing()
                    .distinctUntilChanged()
                    .filterNotNull()
                    .collectAndSetState { draft ->
                        draft.also { this@LowerPriceViewModel.draft = it }.draftContent?.apply {
                            // Update auction options
                            auctionPrices[""] = openingBid
                            // Indexes 0 to 2 match the three labels passed to the initial state.
                            // Example: openingBid 15 gives 13, 12 and 10, since 13.5 and 10.5
                            // truncate. The floor of 1 keeps small bids above zero, so 1 becomes 1
                            // rather than 0.
                            auctionPrices[state.discounts[0]] = max((openingBid * 0.9).toInt(), 1)
                            auctionPrices[state.discounts[1]] = max((openingBid * 0.8).toInt(), 1)
                            auctionPrices[state.discounts[2]] = max((openingBid * 0.7).toInt(), 1)
                            // Update buy now options
                            buyNowPrices[""] = price
                            // Buy-now presets have a floor of 2. Example: price 2 gives 1.8, which
                            // truncates to 1 and is then raised to 2.
                            if (price > 0) {
                                buyNowPrices[state.discounts[0]] = max((price * 0.9).toInt(), 2)
                                buyNowPrices[state.discounts[1]] = max((price * 0.8).toInt(), 2)
                                buyNowPrices[state.discounts[2]] = max((price * 0.7).toInt(), 2)
                            }
                        }?.let { content ->
                            copy(
                                    showStartingPrice = content.hasAuction,
                                    showBuyNowHint = content.hasAuction && !content.hasBuyNowPrice,
                                    startingPrice = if (content.hasAuction) CurrencyFormatter.formatConverted(content.openingBid) else "",
                                    buyNowPrice = if (content.hasBuyNowPrice) CurrencyFormatter.formatConverted(content.price) else "",
                                    currencyExchange = rates
                            )
                        } ?: copy()
                    }
        }
    }

    override fun onInitialize() {}

    /**
     * Every event is routed to exactly one handler.
     */
    fun handleEvent(event: LowerPriceEvent) {
        when (event) {
            is CloseEvent -> onStop()
            is SelectPriceEvent -> onSelectedPriceChanged(event.price)
            is BuyNowPriceEvent -> onBuyNowPriceChanged(event.price)
            is BuyNowToggleEvent -> onBuyNowToggled(event.enabled)
            is AuctionPriceEvent -> onAuctionPriceChanged(event.price)
            is AuctionToggleEvent -> onAuctionToggled(event.enabled)
            is SaveEvent -> saveChanges()
        }
    }

    private fun saveChanges() {
        viewModelScope.launch {
            // With no draft content, the screen closes without validating or writing.
            draft?.draftContent?.let { content ->
                val auction = TextFormatUtils.parseAmount(state.startingPrice)
                val buyNow = TextFormatUtils.parseAmount(state.buyNowPrice)
                // Validation checks the parsed text fields against the draft's auction, buy-now
                // and reserve settings.
                DraftValidator.validateAuctionPrices(
                        hasAuction = content.hasAuction,
                        isBuyNowRequired = content.hasBuyNowPrice,
                        hasReserve = content.isHasReserve,
                        openingBid = auction,
                        price = buyNow,
                        reservePrice = content.reserve
                ).let { validation ->
                    when (validation) {
                        ListingError.AllOk -> {
                            realm.safeWrite {
                                // findLatest fetches the live copy inside the write. The opening
                                // bid is written only for auction listings, and the price only
                                // when the parsed amount is positive.
                                findLatest(content)?.apply {
                                    if (hasAuction) openingBid = auction
                                    if (buyNow > 0) price = buyNow
                                }
                            }
                            // Marked before closing, so the analytics in onCleared report
                            // acceptance.
                            saved = true
                            onStop()
                            // tryEmit never suspends. If the flow has no buffer room, the event is
                            // dropped.
                            syiEvents.tryEmit(SyiEvent)
                        }
                        else -> {
                            // On a validation error, its message is shown as a dropdown and the
                            // screen stays open.
                            eventsOne.post(DropdownData(title = resourceProvider.getString(validation.message)))
                        }
                    }
                }
            } ?: onStop()
        }
    }

    private fun onAuctionPriceChanged(price: String) {
        viewModelScope.launch {
            setState {
                copy(buyNowPrice = TextFormatUtils.formatPrice(price, this.currencyExchange))
            }
            // Runs after the text update, so the preset highlight follows manual edits.
            updateSelectedPrice()
        }
    }

    private fun onAuctionToggled(enabled: Boolean) {
        if (enabled) viewModelScope.launchSetState { PriceReducers.clearPrice(this) }
    }

    private fun onSelectedPriceChanged(value: String) {
        viewModelScope.launchSetState {
            // If selected discount is tapped again, clear the selection.
            val uniqueValue = if (value == state.selectedDiscount) "" else value
            copy(
                    selectedDiscount = uniqueValue,
                    startingPrice = auctionPrices[uniqueValue]?.let { CurrencyFormatter.formatConverted(it) } ?: startingPrice,
                    buyNowPrice = buyNowPrices[uniqueValue]?.let { CurrencyFormatter.formatConverted(it) } ?: buyNowPrice
            )
        }
    }

    private fun onBuyNowPriceChanged(price: String) {
        viewModelScope.launch {
            setState {
                copy(startingPrice = TextFormatUtils.formatPrice(price, this.currencyExchange))
            }
            updateSelectedPrice()
        }
    }

    private fun onBuyNowToggled(enabled: Boolean) {
        if (enabled) viewModelScope.launchSetState { PriceReducers.clearBuyNowInput(this) }
    }

    private object PriceReducers {

        fun clearBuyNowInput(state: LowerPriceState) = state.copy(startingPrice = "")

        fun clearPrice(state: LowerPriceState) = state.copy(buyNowPrice = "")
    }

    private fun updateSelectedPrice() {
        draft?.draftContent?.let { content ->
            val auction = TextFormatUtils.parseAmount(state.startingPrice)
            val buyNow = TextFormatUtils.parseAmount(state.buyNowPrice)
            // Reverse lookup of the first label whose preset equals the parsed amount.
            // mutableMapOf keeps insertion order, so "" wins ties. Example: with openingBid 1,
            // every entry is 1 and the result is "".
            val auctionOption = auctionPrices.filterValues { it == auction }.keys.firstOrNull() ?: ""
            val buyNowOption = buyNowPrices.filterValues { it == buyNow }.keys.firstOrNull() ?: ""
            // With both prices, a preset is highlighted only when both fields match the same
            // label. An auction at a preset with a custom buy-now price gives "".
            val selectedDiscount = if (content.hasAuction && content.hasBuyNowPrice) {
                if (auctionOption == buyNowOption) buyNowOption else ""
            } else if (content.hasAuction && !content.hasBuyNowPrice) {
                auctionOption
            } else {
                buyNowOption
            }
            viewModelScope.launchSetState {
                copy(
                        selectedDiscount = selectedDiscount
                )
            }
        }
    }

    override fun onCleared() {
        AnalyticsTracker2.sendEvent(
                "Lower Price",
                HashMap(),
                if (saved) "Accepted" else "Dismissed",
                if (saved) state.selectedDiscount.let { if(it == "") "Custom" else it } else ""
        )
        // The analytics event is sent before the base cleanup runs.
        super.onCleared()
    }
}
