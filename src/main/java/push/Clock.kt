/*
 * Derives Date and Instant views from one millisecond source, so implementers supply only
 * currentMillis.
 */
package push

import java.time.Instant
import java.util.Date

interface Clock {
    /**
     * Milliseconds from Epoch.
     */
    fun currentMillis(): Long

    fun currentDate(): Date = Date(currentMillis())

    fun currentInstant(): Instant = Instant.ofEpochMilli(currentMillis())
}
