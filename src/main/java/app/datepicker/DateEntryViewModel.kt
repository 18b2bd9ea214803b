/*
 * Holds the state of a date wheel picker. The start date comes from an ISO string in saved state,
 * and the title from a saved argument. Snapped dates are stored in state. On confirm, the snapped
 * date, or the start date if none was snapped, is rejected with an error message if it is after
 * today. Otherwise it is emitted as an event, and onStop is called.
 */
package app.datepicker

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core2.EventRepositoryContract
import app.resources2.R
import app.text.TextResources
import ui.bottomsheet.ScreenPresenter
import kotlinx.coroutines.flow.MutableSharedFlow
import java.time.LocalDate

class DateEntryViewModel(
    savedStateHandle: SavedStateHandle,
    private val events: MutableSharedFlow<EventRepositoryContract>,
    private val resourceProvider: TextResources,
) : ScreenPresenter<DateWheelPickerState>(
    initialState = DateWheelPickerState(
        startDate = startDateFrom(savedStateHandle),
        title = savedStateHandle["arg_title"] ?: "",
    )
) {
    fun onEvent(event: DatePickerAction) {
        when (event) {
            is SnappedDate -> updateDate(event.date)
            is ConfirmClick -> submit()
        }
    }

    private fun submit() {
        val state = getState()
        val selected = state.snappedDate ?: state.startDate
        if (selected.isAfter(LocalDate.now())) {
            launchSetState(viewModelScope) { copy(error = resourceProvider.getString(R.string.date_in_future_error)) }
        } else {
            // tryEmit does not suspend; it returns false, and the date is not delivered, if the
            // flow cannot accept the value right away.
            events.tryEmit(EventRepositoryContract(selected))
            onStop()
        }
    }

    private fun updateDate(date: LocalDate) {
        launchSetState(viewModelScope) { copy(snappedDate = date) }
    }

    companion object {
        /**
         * For example, "2001-03-09" parses to that date, while a missing key or "03/09/2001" falls
         * back to the date eighteen years before today.
         */
        private fun startDateFrom(savedStateHandle: SavedStateHandle): LocalDate {
            val raw = savedStateHandle.get<String>("arg_start_date_iso")
                ?: return DateDefaults.minimumBirthDate()
            return try {
                LocalDate.parse(raw)
            } catch (e: Exception) {
                DateDefaults.minimumBirthDate()
            }
        }
    }
}
