package app.math

import kotlin.math.roundToInt

/** Rounds a distance (already in kilometres) to whole kilometres for display. */
fun roundDistance(km: Double): Int = km.roundToInt()
