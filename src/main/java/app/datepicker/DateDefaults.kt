package app.datepicker

import java.time.LocalDate

object DateDefaults {
    /** The date eighteen years before today. */
    fun minimumBirthDate(): LocalDate {
        // A 29 February today gives 28 February, because minusYears clamps to the last valid day.
        return LocalDate.now().minusYears(18)
    }
}
