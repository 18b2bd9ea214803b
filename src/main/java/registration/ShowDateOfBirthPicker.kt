/*
 * A DialogEvent requesting the date-of-birth picker, with an optional start date.
 */
package registration

data class ShowDateOfBirthPicker(val startDate: String?) : DialogEvent
