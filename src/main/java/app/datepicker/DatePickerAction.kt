package app.datepicker

import java.time.LocalDate

/** What the date wheel picker sends its view model. */
interface DatePickerAction

/** The wheel came to rest on this date. */
data class SnappedDate(val date: LocalDate) : DatePickerAction
