/*
 * Holds the picker UI state; `snappedDate` stays null until it is set.
 */
package app.datepicker

import java.time.LocalDate

data class DateWheelPickerState(
    val startDate: LocalDate = LocalDate.now(),
    val snappedDate: LocalDate? = null,
    val title : String = "",
    val error : String = ""
)
