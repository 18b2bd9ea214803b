/*
 * Loads a purchase into selectable rows when created, lets the user toggle rows, then submits the
 * selected transaction ids as a split order. The init coroutine fills items and purchaseOrderId,
 * which splitOrder later reads from state. A split sent before loading finishes therefore sends
 * the default id and an empty list. onEvent is the only public entry point: it routes BackPressed
 * to toggling and DevToggle to submitting. Outcomes show up as posted DropdownData messages and as
 * loading or success flags.
 */
package app.splitorder

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.core.TimeFormatter
import app.data.PurchaseRepository2
import ui.dropdown.DropdownData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import valdadex.components.compose.ToggleableListingItem
import ui.bottomsheet.ScreenPresenter
import resources.R
import app.text.TextResources
import kotlin.time.Duration.Companion.milliseconds
import com.valdadex.valdadex.models.item.PurchaseV2
import push.Clock
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SplitOrderViewModel @Inject constructor(
    stateHandle: SavedStateHandle,
    private val splitOrderDataSource: SplitOrderRepository,
    private val resourceProvider: TextResources,
    private val purchaseDataSource: PurchaseRepository2,
    private val serverTimeProvider: Clock
) : ScreenPresenter<SplitOrderState>(SplitOrderState()) {

    init {
        // A missing argument falls back to an empty id, which is still fetched.
        val purchaseId = stateHandle.get<String>("ARG_PURCHASE_ID") ?: ""

        viewModelScope.launch {
            // Anything other than a success carrying a PurchaseV2 ends the coroutine through
            // mainStore.close() and leaves state untouched.
            val purchaseItem = (purchaseDataSource.fetchPurchase(id = purchaseId) as? ResultState.SuccessState<*>)?.successData as? PurchaseV2
                ?: return@launch mainStore.close()

            // Rows without an item, a transaction or a title are dropped, and every kept row
            // starts unselected.
            val selectable = purchaseItem.rows.mapNotNull { row ->
                val item = row.item ?: return@mapNotNull null
                val transaction = row.transaction ?: return@mapNotNull null
                with(transaction) {
                    ToggleableListingItem(
                        title = item.title ?: return@mapNotNull null,
                        image = item.photoThumbnailUrl ?: "",
                        listingId = item.id,
                        endDateString = TimeFormatter.formatRelative(item.endDate, item.type, serverTimeProvider = serverTimeProvider),
                        price = TimeFormatter.formatCount(totalPrice),
                        transactionId = id,
                        isSelected = false
                    )
                }
            }

            updateState { copy(items = selectable, purchaseOrderId = purchaseId) }
        }
    }

    /**
     * Sets isLoading before the request; each failure path resets it, while the success path
     * leaves it set and also sets isSuccessfullySplit.
     */
    private fun splitOrder() {
        viewModelScope.launch {
            updateState { copy(isLoading = true) }

            val firstAttempt = splitOrderDataSource.createSplitOrder(
                purchaseOrderId = state.purchaseOrderId,
                items = state.selectedIds
            )

            if (firstAttempt is ResultState.SuccessState<*>) {
                // A success still needs a non-empty getErrorMessage value, which is then passed to
                // fetchOrder as the order id.
                val errorId = firstAttempt.getErrorMessage()
                if (errorId.isNotEmpty()) {
                    // Waits 500 ms before the follow-up fetchOrder call.
                    delay(500.milliseconds)

                    when (splitOrderDataSource.fetchOrder(errorId)) {
                        is ResultState.SuccessState<*> -> {
                            eventsFour.post(DropdownData(resourceProvider.getString(R.string.split_order_succeeded)))
                            updateState { copy(isSuccessfullySplit = true) }
                            mainStore.close()
                        }
                        else -> {
                            eventsOne.post(DropdownData(resourceProvider.getString(R.string.split_order_failed)))
                            updateState { copy(isLoading = false) }
                            mainStore.close()
                        }
                    }
                } else {
                    // Unlike the failed fetchOrder branch, this path does not call
                    // mainStore.close().
                    eventsOne.post(DropdownData(resourceProvider.getString(R.string.split_order_failed)))
                    updateState { copy(isLoading = false) }
                }
            } else {
                // First attempt failed
                eventsOne.post(DropdownData(resourceProvider.getString(R.string.split_order_failed)))
                updateState { copy(isLoading = false) }
            }
        }
    }

    /**
     * Replaces every row that has the same listingId with the argument flipped, so the new flag
     * comes from the passed item rather than the stored row.
     */
    private fun selectItem(item: ToggleableListingItem) {
        dispatch(viewModelScope) {
            copy(items = items.map { if (it.listingId == item.listingId) item.copy(isSelected = !item.isSelected) else it })
        }
    }

    fun onEvent(event: FormField) {
        when (event) {
            is FormField.BackPressed -> selectItem(event.item)
            FormField.DevToggle -> splitOrder()
        }
    }
}
