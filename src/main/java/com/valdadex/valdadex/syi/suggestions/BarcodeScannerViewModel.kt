/*
 * Drives a barcode-scanning bottom sheet by turning camera permission results, camera errors and
 * scanned codes into one-shot UI events and state updates. A scanned code is first looked up in
 * the repository's stored suggestions and is fetched remotely only when nothing is stored. The
 * state then carries the barcode and the loading flag. The handlePermissionResult flag links the
 * rationale path to the denial path.
 */
package com.valdadex.valdadex.syi.suggestions

import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheetViewModel
import com.valdadex.valdadex.syi.suggestions.repository.BarcodeScannerDataSource
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BarcodeScannerViewModel @Inject constructor(
    private val repository: BarcodeScannerDataSource
) : BaseBottomSheetViewModel<BarcodeScannerState>(BarcodeScannerState()) {

    /**
     * Last barcode accepted, kept so that repeated callbacks for the same value start only one
     * lookup.
     */
    private var readBarcode: String? = null

    // Events
    val startCameraEvent = SingleVoidLiveEvent()
    val permissionPermanentlyDeniedEvent = SingleVoidLiveEvent()
    val openSettingsEvent = SingleVoidLiveEvent()
    val errorEvent = SingleLiveEvent<Int>()

    // State
    private var handlePermissionResult: Boolean = true

    fun onBarcodeScanned(barcode: String?) {
        // Skips null, any scan while a lookup is loading, and the same code twice in a row; "A"
        // then "A" gives one lookup.
        if (barcode == null
            || currentState().loading
            || readBarcode == barcode
        ) return
        // Recorded before the lookup, so a failed fetch still blocks rescanning that code until a
        // different one is read.
        readBarcode = barcode

        viewModelScope.launchSetState {
            copy(loading = true)
        }

        viewModelScope.launch {
            // Only fetch from the remote source when nothing is stored for this barcode yet
            val cachedSuggestions = repository.getBarcodeSuggestions(barcode)
            if (cachedSuggestions == null) {
                fetchBarcode(barcode)
            } else {
                // Stored suggestions exist, so the barcode is published without a remote fetch.
                viewModelScope.launchSetState { copy(barcode = barcode) }
            }
        }
    }

    fun onCameraError() {
        errorEvent.value = R.string.error_generic
        dismissEvent.call()
    }

    fun onPermissionResult(granted: Boolean) {
        if (granted) {
            startCameraEvent.call()
        } else if (handlePermissionResult) {
            errorEvent.value = R.string.barcode_scan_permission_denied
            dismissEvent.call()
            handlePermissionResult = true
        }
    }

    fun onShowPermissionRationale() {
        // Cleared so that a later denied result does not show the denied error or dismiss the
        // sheet while the settings prompt is shown.
        handlePermissionResult = false
        permissionPermanentlyDeniedEvent.call()
    }

    fun onOpenSettings() {
        openSettingsEvent.call()
        dismissEvent.call()
    }

    /**
     * The network call runs on the IO dispatcher, and state changes go back through launchSetState
     * on viewModelScope.
     */
    private fun fetchBarcode(barcode: String): Job = viewModelScope.launch(Dispatchers.IO) {
        val success = repository.fetchBarcodeSuggestions(barcode)

        if (!success) {
            viewModelScope.launchSetState {
                // Posts the error and clears loading so that a new scan can be accepted.
                errorEvent.value = R.string.barcode_scan_error
                copy(loading = false)
            }
        } else viewModelScope.launchSetState {
            copy(
                barcode = barcode,
                loading = false,
            )
        }
    }

    override fun onConfirm() {}
}
