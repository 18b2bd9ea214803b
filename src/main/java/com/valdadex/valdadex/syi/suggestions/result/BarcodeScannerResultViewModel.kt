/*
 * Loads the suggestion for the barcode id from the sheet's arguments and stores it in state. On
 * confirm, it emits the loaded item once for the sheet to forward, then asks for a dismiss.
 */
package com.valdadex.valdadex.syi.suggestions.result

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheetViewModel
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionsEntity
import com.valdadex.valdadex.syi.suggestions.repository.BarcodeScannerDataSource
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

class BarcodeScannerResultViewModel @Inject constructor(
    stateHandle: SavedStateHandle,
    private val repository: BarcodeScannerDataSource
): BaseBottomSheetViewModel<BarcodeScannerResultState>(BarcodeScannerResultState()) {

    val applyEvent = SingleLiveEvent<ContentSuggestionsEntity>()

    init {
        val barcodeId = stateHandle.get<String>(BarcodeScannerResultBottomSheet.ARG_ID)

        // Without an id there is nothing to look up, so the sheet is asked to close right away.
        if (barcodeId == null) {
            dismissEvent.call()
        } else {
            viewModelScope.launch {
                val result = repository.getBarcodeSuggestions(barcodeId)
                launchSetState { copy(result = result) }
            }
        }
    }

    override fun onConfirm() {
        // If nothing has loaded yet, confirming only dismisses and no apply event fires.
        currentState().result?.let(applyEvent::setValue)
        dismissEvent.call()
    }

}
