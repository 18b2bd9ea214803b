/*
 * Subtracts a Kotlin Duration from an Instant by rebuilding it as a java.time.Duration from its
 * whole seconds and nanosecond part.
 */
package app.extensions

import java.time.Instant

fun Instant.minusDuration(duration: kotlin.time.Duration): Instant =
    minus(duration.toComponents { secondsDuration, nanosecondsDuration ->
    java.time.Duration.ofSeconds(secondsDuration, nanosecondsDuration.toLong())
})
