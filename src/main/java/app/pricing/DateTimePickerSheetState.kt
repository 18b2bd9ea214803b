/*
 * Holds date picker bounds, selection and chosen hour and minute, all defaulting to zero.
 */
package app.pricing

data class DateTimePickerSheetState(
    val minDate: Long = 0L,
    val maxDate: Long = 0L,
    val selectedDate: Long = 0L,
    val selectedHour: Int = 0,
    val selectedMinute: Int = 0
)
