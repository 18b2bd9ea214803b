package app.time

/** The time source of [ExpiringValueStore]: [now] in milliseconds, on the same scale as the stored durations. */
fun interface Clock {
    fun now(): Long
}
