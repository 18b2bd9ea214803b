/*
 * Loads the report reasons for one item listing and keeps the loading flag, error flag and reason
 * list in a ReportReasonState. The listing id is read from saved state under "arg_item_listing_id"
 * and falls back to -1 when absent. init subscribes to state and fires dismiss whenever that id is
 * -1. fetch() sets loading, asks ReportRepository for reasons, then maps the Resource result onto
 * error(), updateReasons() or hideLoading().
 */
package com.valdadex.valdadex.screens.listing.report

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.data.repositories.ReportRepository
import com.valdadex.valdadex.models.ReportReason
import base.ReduxViewModel
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import com.valdadex.valdadex.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.launch

class ReportReasonViewModel @Inject() constructor(savedStateHandle: SavedStateHandle,
                                                  private val reportRepository: ReportRepository) : ReduxViewModel<ReportReasonState>(ReportReasonState(itemListingId = savedStateHandle.get<Int>("arg_item_listing_id") ?: -1)) {

    val dismiss = SingleVoidLiveEvent()

    fun fetch() {
        showLoading()
        viewModelScope.launch {
            // The id is read from the current state when the coroutine runs, not when fetch() was
            // called.
            val reasonResource = reportRepository.fetchReportReasons(currentState().itemListingId)
            when (reasonResource) {
                is Resource.Error -> {
                    error()
                }
                is Resource.Success -> {
                    hideLoading()
                    // A Success with null data only clears loading, so any earlier reasons stay in
                    // state.
                    reasonResource.data?.let { reportReasons ->
                        updateReasons(reportReasons)
                    }
                }
                is Resource.Loading -> {
                    showLoading()
                }
                // No reasons came back: nothing to show.
                is Resource.Empty -> hideLoading()
            }
        }
    }

    fun updateReasons(reportReasons: List<ReportReason>) {
        // Clears both loading and error together with the new list, so a success after a failed
        // fetch removes the error flag.
        viewModelScope.launchSetState {
            copy(
                    loading = false,
                    error = false,
                    reasons = reportReasons
            )
        }
    }

    fun error() {
        viewModelScope.launchSetState {
            copy(
                    loading = false,
                    error = true
            )
        }
    }

    fun showLoading() {
        viewModelScope.launchSetState {
            copy(
                    loading = true,
                    error = false
            )
        }
    }

    fun hideLoading() {
        viewModelScope.launchSetState {
            copy(
                    loading = false,
                    error = false
            )
        }
    }

    init {

        // Runs for each state subscribe delivers; an id of -1 means the argument was missing, so
        // the dismiss event fires and the reason is logged under TAG.
        subscribe {
            if(it.itemListingId == -1) {
                Log.e(TAG, "ItemListing id was an invalid, dismissing dialog.")
                dismiss.call()
            }
        }
    }

    companion object {
        const val TAG = "REPORT_REASON"
    }
}
