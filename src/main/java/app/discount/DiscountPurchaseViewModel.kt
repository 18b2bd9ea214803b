/*
 * Drives a sheet that applies a discount to one listing of a purchase order. The initial state
 * comes from saved navigation arguments. The init block then reads the currency exchange once and
 * loads the purchase, which gives the pickable listings and the selected listing's total price. UI
 * events arrive through handleEvent: typed sums are checked against that total, and a submit sends
 * the discount to the repository. Success is reported through the shared sheet event flow and
 * failures through messageEvents.
 */
package app.discount

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.core2.Formatting
import app.core2.OpenDiscountSheet
import app.core2.SheetEvent
import app.core2.SubmitDiscount
import app.core2.DiscountApplied
import app.core2.DiscountSumChanged
import app.data.CurrencyRepository
import app.data.DiscountRepository
import app.data.PurchaseRepository2
import app.events.EventChannel
import app.extensions.TextFormatUtils
import app.resources2.R
import app.text.TextResources
import com.valdadex.valdadex.data.entities.valdadex.sell.DiscountPurchaseBody
import com.valdadex.valdadex.models.item.ItemListingPickerItemData
import com.valdadex.valdadex.models.item.PurchaseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import ui.bottomsheet.ScreenPresenter

/**
 * Missing arguments fall back to an empty order id and -1 for both numbers.
 */
@HiltViewModel
class DiscountPurchaseViewModel @Inject constructor(
    private val discountPurchaseRepository: DiscountRepository,
    private val currencyRepository: CurrencyRepository,
    private val purchaseRepository: PurchaseRepository2,
    private val discountEvents: MutableSharedFlow<SheetEvent>,
    private val resourceProvider: TextResources,
    savedStateHandle: SavedStateHandle,
) : ScreenPresenter<DiscountState>(
    DiscountState(
        purchaseOrderId = savedStateHandle.get<String>("arg_purchase_order_id") ?: "",
        selectedItemListingId = savedStateHandle.get<Int>("arg_selected_item_listing_id") ?: -1,
        selectedDiscountSumSek = savedStateHandle.get<Int>("arg_selected_discount_sum_sek") ?: -1,
    )
) {

    init {
        observeCurrency()
        loadPurchase()
    }

    val messageEvents = EventChannel<Pair<String, String>>()

    /* OBSERVERS */

    private fun observeCurrency() = viewModelScope.launch {
        // Only the first emitted exchange is taken. While currencyExchange is null,
        // onDiscountSumChanged writes empty field text.
        currencyRepository.getCurrencyExchange().first().also { exchange ->
            setState { copy(currencyExchange = exchange) }
        }
    }

    private fun loadPurchase() = viewModelScope.launch {
        // A failed fetch, or a result that is not a PurchaseV2, ends the load and leaves the state
        // unchanged.
        val purchase = purchaseRepository.fetchPurchase(state.purchaseOrderId).data as? PurchaseV2 ?: return@launch

        // Rows lacking an item or a transaction are dropped, and distinctBy keeps only the first
        // row for each listing id.
        val purchaseListings = purchase.rows.mapNotNull {
            val item = it.item ?: return@mapNotNull null
            val transaction = it.transaction ?: return@mapNotNull null
            ItemListingPickerItemData(
                itemListingId = item.id,
                title = item.title ?: "",
                thumbnailUrl = item.photoThumbnailUrl ?: "",
                price = transaction.totalPrice,
                transactionId = transaction.id,
            )
        }.distinctBy { it.itemListingId }

        // If no listing has the saved id, selectedItemListing is null and totalPrice becomes -1.
        val selectedItemListing = purchaseListings.find { it.itemListingId == state.selectedItemListingId }

        setState {
            copy(
                itemListings = purchaseListings,
                selectedItemListing = selectedItemListing,
                totalPrice = selectedItemListing?.price ?: -1,
                buyerAlias = purchase.buyer?.alias ?: "",
            )
        }
    }

    /* ACTIONS */

    private fun onDiscountSumChanged(sum: String) {
        launchSetState(viewModelScope) {
            val parsedSum = TextFormatUtils.parseAmount(sum)
            // A sum above the total is an error. With a total of 200, input 250 sets the error
            // text and disables review, while 150 enables it. Because totalPrice is -1 when
            // nothing is selected, any positive sum is then an error.
            val inputError = parsedSum > totalPrice

            copy(
                discountSumSek = parsedSum,
                inputFieldText = currencyExchange?.let { ex -> TextFormatUtils.formatPrice(sum, ex) } ?: "",
                inputFieldError = if (inputError) resourceProvider.getString(R.string.discount_exceeds_total_price) else "",
                enableReviewButton = parsedSum > 0 && !inputError,
            )
        }
    }

    private fun submitDiscountPurchase(): Job = viewModelScope.launch(Dispatchers.IO) {
        discountPurchaseRepository.purchaseDiscount(
            id = state.purchaseOrderId,
            body = DiscountPurchaseBody(amount = state.selectedDiscountSumSek)
        ).collect {
            // Success and error both clear the loading flag, and any other emitted state sets it.
            when (it) {
                is ResultState.SuccessState -> {
                    // confirmPurchase runs as its own coroutine and is not awaited, so the event
                    // and dismiss below do not wait for it.
                    confirmPurchase()
                    setState { copy(isLoading = false) }
                    discountEvents.tryEmit(DiscountApplied)
                    mainStore.dismiss()
                }
                is ResultState.ErrorState -> {
                    setState { copy(isLoading = false) }
                    // Without an error title from the result, a generic error string is used, and
                    // a missing message becomes empty.
                    val title = it.errorTitle ?: resourceProvider.getString(R.string.error_title)
                    val message = it.errorMessage ?: ""
                    messageEvents.send(title to message)
                }
                else -> setState { copy(isLoading = true) }
            }
        }
    }

    private fun confirmPurchase(): Job = viewModelScope.launch {
        discountPurchaseRepository.applyDiscountCode(
            id = state.purchaseOrderId,
            amount = state.selectedDiscountSumSek,
        )
    }

    /* EVENTS */

    fun handleEvent(uiEvent: SheetEvent) {
        when (uiEvent) {
            is OpenDiscountSheet -> {
                // The event is passed on through the shared flow before the sheet closes.
                discountEvents.tryEmit(uiEvent)
                mainStore.dismiss()
            }
            is DiscountSumChanged -> onDiscountSumChanged(uiEvent.value)
            SubmitDiscount -> submitDiscountPurchase()
            Formatting -> mainStore.dismiss()
            else -> Unit
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the flow's replay cache, so later collectors do not receive events replayed from
        // this screen.
        discountEvents.resetReplayCache()
    }
}
