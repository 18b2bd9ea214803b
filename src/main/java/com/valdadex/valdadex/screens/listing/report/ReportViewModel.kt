/*
 * Backs the screen for reporting a listing. It keeps the listing id, report reason and category id
 * in ReduxViewModel state, and sends the report through ReportRepository. Every state change the
 * subscription delivers is copied into SavedStateHandle and checked again for validity. Loading,
 * success and error reach the UI as LiveData. The listing id comes from the saved arguments when
 * the object is built, or -1 if absent. Reason and category are restored from the saved snapshot
 * in init.
 */
package com.valdadex.valdadex.screens.listing.report

import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.components.categorypicker.draftcategorypicker.SyroDorPickerFragment
import com.valdadex.valdadex.data.repositories.ReportRepository
import com.valdadex.valdadex.models.ReportReason
import base.ReduxViewModel
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import com.valdadex.valdadex.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class ReportViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val reportRepository: ReportRepository
) : ReduxViewModel<ReportState>(
    ReportState(
        savedStateHandle.get<Int>("item_listing_id_arg") ?: -1
    )
) {
    /**
     * Snapshot kept in SavedStateHandle. On restore only reason and categoryId are read back,
     * because the listing id always comes from the navigation argument.
     */
    @Parcelize
    data class SaveState(
        val itemListingId: Int,
        val reportReason: ReportReason,
        val categoryId: Int
    ) : Parcelable

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _reportSuccessful = MutableLiveData<Boolean>()
    val reportSuccessful: LiveData<Boolean> = _reportSuccessful

    private val _reportError = MutableLiveData<String>()
    val reportError: LiveData<String> = _reportError

    private val _isReportValid = MutableLiveData<Boolean>()
    val isReportValid: LiveData<Boolean> = _isReportValid

    val dismiss = SingleVoidLiveEvent()

    init {
        subscribe({ state ->
            saveState(state)
            validateReport()
        })

        restoreState()
    }

    private fun saveState(state: ReportState) {
        savedStateHandle[KEY_SAVE_STATE] = SaveState(
            state.itemListingId,
            state.reportReason,
            state.categoryId
        )
    }

    private fun restoreState() {
        // Returns early when no snapshot exists, as on first creation, so the state keeps its
        // constructor values.
        val restoredState = savedStateHandle.get<SaveState?>(KEY_SAVE_STATE) ?: return

        launchSetState(viewModelScope) {
            copy(
                reportReason = restoredState.reportReason,
                categoryId = restoredState.categoryId
            )
        }
    }

    fun updateReportReason(reportReason: ReportReason) {
        // A blank reason is ignored, so the previously chosen reason stays in the state.
        if (reportReason.isNotEmpty) {
            launchSetState(viewModelScope) {
                copy(
                    reportReason = reportReason
                )
            }
        }
    }

    fun updateCategoryId(categoryId: Int) {
        launchSetState(viewModelScope) {
            copy(
                categoryId = categoryId
            )
        }
    }

    /**
     * Example: an unset category (-1) and an empty comment leave a map holding only item and
     * reason. Values are read from currentState at call time.
     */
    fun postReportListing(userComment: String) {
        _loading.postValue(true)

        // Drop empty values and unset ("-1") values from the request
        val requestMap = mapOf(
            "item" to currentState().itemListingId.toString(),
            "reason" to currentState().reportReason.reason,
            "categoryId" to currentState().categoryId.toString(),
            "comment" to userComment
        ).filter { it.value.isNotEmpty() && it.value != "-1" }

        viewModelScope.launch {
            // The listing id is sent as its own argument as well as inside the map.
            val result = reportRepository.postReportListing(currentState().itemListingId, requestMap)

            // Loading leaves the spinner on. Empty clears it without posting success or error.
            when (result) {
                is Resource.Error -> {
                    _loading.postValue(false)
                    _reportError.postValue(result.requireMessage())
                }
                is Resource.Success<*> -> {
                    _loading.postValue(false)
                    _reportSuccessful.postValue(true)
                }
                is Resource.Loading -> {
                    _loading.postValue(true)
                }
                is Resource.Empty -> _loading.postValue(false)
            }
        }
    }

    fun validateReport() {
        // postValue lets this run off the main thread. Observers see only the latest value.
        _isReportValid.postValue(currentState().isValid())
    }

    fun openReportReasonsDialog(parentFragmentManager: FragmentManager) {
        ReportReasonDialog.newInstance(currentState().itemListingId)
            .show(parentFragmentManager, "REPORT_REASON_DIALOG")
    }

    fun openCategoryPicker(parentFragmentManager: FragmentManager) {
        SyroDorPickerFragment().show(parentFragmentManager, "REFINEMENT_FRAGMENT")
    }

    companion object {
        const val TAG = "REPORT"
        /**
         * Key under which saveState stores the SaveState snapshot and restoreState reads it back.
         */
        const val KEY_SAVE_STATE = "key-save-state"
    }
}
