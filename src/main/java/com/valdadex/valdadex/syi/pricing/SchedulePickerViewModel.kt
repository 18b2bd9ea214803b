/*
 * Holds the pending date and time as plain fields, seeded in init from the passed millis or the
 * current time, and replaced by handleEvent as the user changes the views. Init also publishes a
 * window from three to fourteen days ahead, plus the starting selection, into the screen state.
 * onConfirm rebuilds a Calendar from the fields and checks it against both bounds. It then either
 * sends an error message or sends the millis and calls onStop.
 */
package com.valdadex.valdadex.syi.pricing

import app.events.EventChannel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.pricing.DateTimePickerSheetState
import app.resources2.R.ResourceIds2
import app.text.TextResources
import java.util.Calendar
import java.util.concurrent.TimeUnit
import ui.bottomsheet.ScreenPresenter

internal class SchedulePickerViewModel(
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: TextResources
) : ScreenPresenter<DateTimePickerSheetState>(
    initialState = DateTimePickerSheetState()
) {
    /**
     * One-off streams the fragment observes: formatted error messages and the confirmed epoch
     * millis.
     */
    val errorEvents = EventChannel<BankIdEvent>()
    val dateEvents = EventChannel<Long>()

    /**
     * Only onConfirm reads these; month uses Calendar's zero-based numbering.
     */
    private var year = 0
    private var month = 0
    private var day = 0
    private var hour: Int = 0
    private var minute: Int = 0

    init {
        val minDate = Calendar
            .getInstance()
            .apply { add(Calendar.DAY_OF_YEAR, 3) }

        val maxDate = Calendar
            .getInstance()
            .apply { add(Calendar.DAY_OF_YEAR, 14) }

        // With no millis passed in, the selection starts at the current time.
        val millis = savedStateHandle.get<Long>("arg_selected_millis")
            ?: Calendar.getInstance().timeInMillis

        // Calendar has no year or hour properties, so these assignments inside apply set this view
        // model's fields.
        val selectedDate = Calendar.getInstance().apply {
            timeInMillis = millis
            year = get(Calendar.YEAR)
            month = get(Calendar.MONTH)
            day = get(Calendar.DAY_OF_MONTH)
            hour = get(Calendar.HOUR_OF_DAY)
            minute = get(Calendar.MINUTE)
        }

        launchSetState(viewModelScope) {
            copy(
                minDate = minDate.timeInMillis,
                maxDate = maxDate.timeInMillis,
                selectedHour = hour,
                selectedMinute = minute,
                selectedDate = selectedDate.timeInMillis
            )
        }
    }

    override fun onConfirm() {
        // Seconds and milliseconds are zeroed so comparisons against the bounds work on whole
        // minutes.
        val selection = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // This rescues picks less than an hour before the current time of day on the chosen date.
        // Example: the lower bound is 10:25 three days ahead, and the user picks that day at
        // 10:00. now then becomes that day at 10:25, a 25-minute gap that is not before the bound,
        // so the selection becomes 10:25. Anything else earlier than the bound is an error.
        if (!isNotBeforeMinDate(selection)) {
            val now = Calendar.getInstance().apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, day)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // Validate hour
            if (now.timeInMillis - selection.timeInMillis > 0 &&
                now.timeInMillis - selection.timeInMillis < TimeUnit.MINUTES.toMillis(60L) &&
                isNotBeforeMinDate(now)
            ) {
                selection.set(Calendar.HOUR_OF_DAY, now[Calendar.HOUR_OF_DAY])
                selection.set(Calendar.MINUTE, now[Calendar.MINUTE])
            } else {
                // The messages are formatted with 3 and 14, the same day offsets used for the
                // bounds.
                val message = resourceProvider.getFormattedString(
                    ResourceIds2.ut,
                    3
                )
                errorEvents.send(BankIdEvent.Error(message))
                return
            }
        }

        if (!isNotAfterMaxDate(selection)) {
            val message = resourceProvider.getFormattedString(
                ResourceIds2.vt,
                14
            )
            errorEvents.send(BankIdEvent.Error(message))
            return
        }

        // Only a selection inside both bounds is emitted, and onStop follows.
        dateEvents.send(selection.timeInMillis)
        onStop()
    }

    /**
     * The bound is rebuilt at each call as now plus three days to the minute, and a selection
     * equal to it passes.
     */
    private fun isNotBeforeMinDate(selection: Calendar): Boolean {
        val now = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 3)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        return !selection.before(now)
    }

    /**
     * The upper bound is also rebuilt at each call, as now plus fourteen days, and a selection
     * equal to it passes.
     */
    private fun isNotAfterMaxDate(selection: Calendar): Boolean {
        val max = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 14)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        return !selection.after(max)
    }

    /**
     * Date events replace only the day fields and time events replace only hour and minute;
     * PhotoSelected calls onStop without emitting a date.
     */
    internal fun handleEvent(event: BlockedMemberAdapter) {
        when (event) {
            is BlockedMemberAdapter.Dismiss -> {
                year = event.year
                month = event.month
                day = event.day
            }
            is BlockedMemberAdapter.EntryPointContract -> {
                hour = event.hour
                minute = event.minute
            }
            BlockedMemberAdapter.PhotoSelected -> onStop()
        }
    }
}
