/*
 * Holds the reason dialog's state, seeded with the listing id from SavedStateHandle, or -1 when it
 * is absent. loadReasons first marks loading, then fetches reasons from the repository inside
 * viewModelScope. It maps the result onto the loading, error and reasons fields through
 * launchSetState copies.
 */
package app.report

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.data.ReportRepository
import com.valdadex.valdadex.models.ReportReason
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter

class ReportReasonViewModel(
    savedStateHandle: SavedStateHandle,
    private val reportRepository: ReportRepository
) : ScreenPresenter<ReportReasonState>(
    ReportReasonState(
        itemListingId = savedStateHandle.get<Int>(
            "arg_item_listing_id"
        ) ?: -1
    )
) {

    init {
        // Without a listing id there is nothing to report.
        observe { state ->
            if (state.itemListingId == -1) {
                onStop()
            }
        }
    }

    fun showError() {
        // Only the flags change, so reasons from an earlier success stay in the state.
        launchSetState(viewModelScope) { copy(loading = false, error = true) }
    }

    private fun hideLoading() {
        launchSetState(viewModelScope) { copy(loading = false, error = false) }
    }

    private fun showLoading() {
        launchSetState(viewModelScope) { copy(loading = true, error = false) }
    }

    private fun setReasons(reasons: List<ReportReason>) {
        launchSetState(viewModelScope) { copy(loading = false, error = false, reasons = reasons) }
    }

    fun loadReasons() {
        showLoading()
        viewModelScope.launch {
            // The request always uses the id from initialState, not the current state.
            when (val result = reportRepository.fetchReportReasons2(initialState.itemListingId)) {
                is ResultState.ErrorState -> showError()
                is ResultState.LoadingState -> showLoading()
                is ResultState.SuccessState -> {
                    // A success with null data clears both flags but leaves any earlier reasons in
                    // place.
                    hideLoading()
                    val reasons = result.data
                    if (reasons != null) {
                        setReasons(reasons)
                    }
                }
            }
        }
    }

    companion object
}
