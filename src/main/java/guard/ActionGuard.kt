package guard

/**
 * One app-wide lock, so that a second tap cannot start an action while one is still running.
 * The holder locks before the action and unlocks when it ends; other code only checks it.
 */
object ActionGuard {
    @Volatile
    private var locked = false

    fun isLocked(): Boolean = locked

    fun lock() {
        locked = true
    }

    fun unlock() {
        locked = false
    }

    val isPending: Boolean get() = locked

    fun start() = lock()

    fun finish() = unlock()

    fun isThrottled(): Boolean = locked

    fun isBusy(): Boolean = locked

    fun begin() = lock()

    fun end() = unlock()

    /** A second lock of the same kind for the analytics-tracked hide and unhide actions. */
    object AnalyticsEvents {
        @Volatile
        var isActive = false
            private set

        fun begin() {
            isActive = true
        }

        fun end() {
            isActive = false
        }

        fun start() = begin()

        fun finish() = end()
    }
}
