/*
 * Backs a report screen, keeping the chosen reason and category in presenter state and the comment
 * in a private field, and exposing loading, success, error and canSubmit as LiveData. Each
 * observed state change is written to SavedStateHandle and re-checks canSubmit, while restoreState
 * reapplies a saved snapshot on creation. submit builds form fields, posts them through the
 * repository in viewModelScope and maps the result onto the LiveData. The picker helpers only show
 * bottom sheets; selections come back through setCategoryId and setReportReason.
 */
package app.report

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.data.ReportRepository
import app.syrodor.SyroDorPickerFragment
import com.valdadex.valdadex.models.ReportReason
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter

class ReportViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val reportRepository: ReportRepository,
) : ScreenPresenter<ReportState>(
    ReportState(
        savedStateHandle.get<Int>("arg_item_listing_id") ?: -1
    )
) {

    val loading = MutableLiveData<Boolean>()
    val success = MutableLiveData<Boolean>()
    val error = MutableLiveData<String>()
    val canSubmit = MutableLiveData<Boolean>()

    /**
     * Kept outside presenter state, so it is neither saved in SaveState nor seen by observe, and
     * setComment must refresh canSubmit itself.
     */
    private var comment = ""

    init {
        observe {
            saveState(it)
            updateCanSubmit()
        }
        restoreState()
    }

    override fun submit() {
        loading.value = true
        // The id is read once, so the form and the repository call get the same value; for
        // example, with categoryId -1 the filter below drops the categoryId entry and keeps item,
        // reason and comment.
        val itemId = state.itemListingId
        // Drop empty values and unset ids before sending the report
        val formData = mutableMapOf(
            "item" to itemId.toString(),
            "reason" to state.reportReason.id.toString(),
            "categoryId" to state.categoryId.toString(),
            "comment" to comment
        ).filter { it.value.isNotEmpty() && it.value != "-1" }

        viewModelScope.launch {
            when (val result = reportRepository.postReportListing2(itemId, formData)) {
                is ResultState.ErrorState -> {
                    loading.value = false
                    // postValue queues the update for the main thread, unlike the direct value
                    // assignments around it.
                    error.postValue(result.errorMessageOrEmpty)
                }
                is ResultState.SuccessState -> {
                    loading.value = false
                    success.value = true
                    stop()
                }
                ResultState.LoadingState -> loading.value = true
            }
        }
    }

    fun showSyroDorPicker(parentFragmentManager: FragmentManager) {
        SyroDorPickerFragment().show(
            parentFragmentManager,
            "SyroDorPickerFragment"
        )
    }

    fun showReportReasonPicker(parentFragmentManager: FragmentManager) {
        ReportReasonFragment2.newInstance(state.itemListingId).show(
            parentFragmentManager,
            "ReportReasonBottomSheet"
        )
    }

    fun setCategoryId(categoryId: Int) {
        launchSetState(viewModelScope) {
            copy(categoryId = categoryId)
        }
    }

    fun setComment(value: String) {
        comment = value
        updateCanSubmit()
    }

    fun setReportReason(reportReason: ReportReason) {
        // An empty reason is ignored, which leaves the previous choice in state.
        if (reportReason.isEmpty()) {
            return
        }
        launchSetState(viewModelScope) {
            copy(reportReason = reportReason)
        }
    }

    private fun updateCanSubmit() {
        // Submit needs both a valid state and a non-empty comment, so clearing the comment
        // disables it even when a reason is chosen.
        canSubmit.value = state.isValid() && comment.isNotEmpty()
    }

    private fun saveState(reportState: ReportState) {
        val saveState = SaveState(
            itemListingId = reportState.itemListingId,
            reportReason = reportState.reportReason,
            categoryId = reportState.categoryId
        )
        savedStateHandle[KEY_SAVE_STATE] = saveState
    }

    private fun restoreState() {
        savedStateHandle.get<SaveState>(KEY_SAVE_STATE)?.let {
            launchSetState(viewModelScope) {
                // Only reason and category come from the snapshot; itemListingId is reassigned
                // from the current state, so the argument-derived id stays.
                copy(
                    itemListingId = itemListingId,
                    reportReason = it.reportReason,
                    categoryId = it.categoryId
                )
            }
        }
    }

    companion object {
        private const val KEY_SAVE_STATE = "key_save_state"
    }
}
