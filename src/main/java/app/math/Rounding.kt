package app.math

import kotlin.math.roundToInt

/** Rounding of display values. */
object Rounding {
    /** Rounds half up to the nearest whole number: 54.5 gives 55. */
    fun roundToInt(value: Double): Int = value.roundToInt()
}
