/*
 * Runs a bottom sheet that confirms restarting a batch of unsold items. On creation it reads the
 * item ids from saved state, stores them, copies the in-app sounds setting into state and requests
 * a summary, whose JSON becomes the confirmation shown. Confirming posts the same ids as a restart
 * batch and marks success. Both requests set the loading flag and clear it in their callbacks.
 */
package com.valdadex.valdadex.screens.listing.report

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheetViewModel
import com.valdadex.valdadex.data.repositories.AccountDataSource
import com.valdadex.valdadex.managers.SellingManager
import com.valdadex.valdadex.models.bulk.BulkRestartConfirmation
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.network.ValdadexCallback
import com.valdadex.valdadex.util.MediaPlayerUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class BulkRestartConfirmationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val mediaPlayerUtil: MediaPlayerUtil,
    private val accountDataSource: AccountDataSource,
    private val sellingManager: SellingManager,
) : BaseBottomSheetViewModel<BulkRestartConfirmationState>(BulkRestartConfirmationState()) {

    init {
        val itemIds = savedStateHandle.get<List<Int>>("itemIdsList")
        // A missing key or an empty list dismisses the sheet at once, and no request is sent.
        if (itemIds.isNullOrEmpty()) {
            dismissEvent.call()
        } else {
            viewModelScope.launchSetState { copy(itemIds = itemIds) }
            viewModelScope.launch {
                // distinctUntilChanged skips state updates when the setting emits the value it
                // already had.
                accountDataSource.isInAppSoundsEnabled.distinctUntilChanged().collectAndSetState { copy(isInAppSoundsEnabled = it) }
            }
            fetchData()
        }
    }

    override fun onConfirm() {
        // This drops repeat taps while any request runs, including the initial summary fetch.
        if (currentState().loading) return
        viewModelScope.launchSetState { copy(loading = true) }
        sellingManager.postUnsoldRestartBatch(currentState().itemIds, object : ValdadexCallback() {
            override fun onResult(success: Boolean, statusCode: Int, apiCode: String?, apiMessage: String?, response: GsonObject?) {
                // Loading is cleared on both outcomes. A failed restart leaves the sheet open with
                // success still false.
                viewModelScope.launchSetState { copy(loading = false) }
                if (success) {
                    if (currentState().isInAppSoundsEnabled) mediaPlayerUtil.playSound(R.raw.publish)
                    viewModelScope.launchSetState { copy(success = true) }
                }
            }
        })
    }

    private fun fetchData() {
        viewModelScope.launchSetState { copy(loading = true) }
        sellingManager.getUnsoldRestartSummary(currentState().itemIds, object : ValdadexCallback() {
            override fun onResult(success: Boolean, statusCode: Int, apiCode: String?, apiMessage: String?, result: GsonObject?) {
                viewModelScope.launchSetState { copy(loading = false) }
                // A failed summary dismisses the sheet instead of showing an empty confirmation.
                if (success) viewModelScope.launchSetState { copy(confirmation = Gson().fromJson(result.toString(), BulkRestartConfirmation::class.java)) }
                else dismissEvent.call()
            }
        })
    }
}
