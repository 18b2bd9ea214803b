package app.pricing

import java.time.LocalDateTime
import java.time.LocalTime

class EndTimeCalculator : ProfileSection {

    // Moves the hour into an evening slot between 18 and 21; hours 17 to 22 are kept.
    private fun mapHourToSlot(hour: Int): Int {
        // For hours 0 to 16 the slot cycles every four hours: 9 gives 19, 14 gives 20.
        return when (hour) {
            0, 4, 8, 12, 16 -> 18
            1, 5, 9, 13 -> 19
            2, 6, 10, 14 -> 20
            3, 7, 11, 15, 23 -> 21
            else -> hour
        }
    }

    // Keeps the candidate between 3 and 14 days after the given time.
    private fun clampDate(time: LocalDateTime, candidate: LocalDateTime): LocalDateTime {
        val minDate = time.plusDays(3)   // Minimum 3 days from now
        val maxDate = time.plusDays(14)  // Maximum 14 days from now

        var result = candidate
        // Candidates exactly 3 or 14 days out are kept unchanged, since isBefore and isAfter are
        // strict.
        if (result.isBefore(minDate)) {
            result = minDate
        } else if (result.isAfter(maxDate)) {
            result = maxDate
        }
        return result
    }

    override fun endTime(now: LocalDateTime): LocalTime {
        // Start with a 7-day option, move it into an evening slot, then clamp to the 3..14 day window.
        val sevenDaysFromNow = now.plusDays(7)
        val localTime = if (DateTimeUtils.isWeekend(sevenDaysFromNow)) {
            sevenDaysFromNow.toLocalTime() // Weekend shortcut returns the calculated time directly.
        } else {
            // withHour keeps date and minutes: Monday 09:30 plus seven days becomes Monday 19:30.
            val slotTime = sevenDaysFromNow.withHour(mapHourToSlot(sevenDaysFromNow.hour))
            clampDate(now, slotTime).toLocalTime()
        }
        // Only the time of day is returned, so the clamped date is dropped.
        return localTime
    }

}
