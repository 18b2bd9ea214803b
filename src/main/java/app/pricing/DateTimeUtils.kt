/*
 * Checks whether a date-time falls on Saturday or Sunday, whatever its clock time.
 */
package app.pricing

import java.time.DayOfWeek
import java.time.LocalDateTime

object DateTimeUtils {
    fun isWeekend(time: LocalDateTime): Boolean {
        return time.dayOfWeek == DayOfWeek.SATURDAY || time.dayOfWeek == DayOfWeek.SUNDAY
    }
}
