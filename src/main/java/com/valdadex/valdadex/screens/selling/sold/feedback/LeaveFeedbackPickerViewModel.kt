/*
 * Looks up the purchase named by the saved-state argument in Realm and, on creation, picks one of
 * three outcomes: close the sheet, select the only row still awaiting feedback, or put every such
 * row into state so the user can choose. Selecting an item pairs the purchase with its matching
 * row in state.
 */
package com.valdadex.valdadex.screens.selling.sold.feedback

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheetViewModel
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PurchaseV2
import io.realm.Realm
import javax.inject.Inject

class LeaveFeedbackPickerViewModel @Inject constructor(
    stateHandle: SavedStateHandle,
    realm: Realm
) : BaseBottomSheetViewModel<LeaveFeedbackPickerState>(LeaveFeedbackPickerState()) {

    private var purchase: PurchaseV2? = null

    init {
        // A missing argument is not an error here; if no purchase matches the lookup, the sheet is
        // dismissed.
        val purchaseId: String = stateHandle.get<String>("ARG_PURCHASE_ID") ?: ""
        purchase = realm.where(PurchaseV2::class.java).equalTo("id", purchaseId).findFirst()

        if (purchase == null) {
            dismissEvent.call()
        } else {
            // Only rows whose transaction still awaits feedback
            val items = purchase?.rows?.filter { it.transaction?.state?.isFeedbackLeft == false }.orEmpty()

            // The filter also drops rows whose transaction or state is null. For example, three
            // rows with feedback left on one give two items, so the list is shown.
            when (items.size) {
                0 -> onCancel()
                1 -> onItemSelected(items.first().item)
                else -> {
                    viewModelScope.launchSetState { it.copy(items) }
                }
            }
        }
    }

    fun onItemSelected(item: ItemListing?) {
        if (item == null) return

        val localPurchase = purchase ?: return

        // Rows are matched by item id and the first match wins; with no match, state is left
        // unchanged.
        val selectedRow = localPurchase.rows.firstOrNull { it.item?.id == item.id } ?: return

        viewModelScope.launchSetState { it.copy(selectedRow = LeaveFeedbackSelectedRow(localPurchase, selectedRow)) }
    }

    override fun onConfirm() {
    }
}
