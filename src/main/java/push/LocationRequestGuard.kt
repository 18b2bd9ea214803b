package push

import java.util.concurrent.atomic.AtomicBoolean

/**
 * One location request at a time: the flag is set while a request is in flight and cleared when
 * it ends.
 */
object LocationRequestGuard {
    private val inFlight = AtomicBoolean(false)

    fun inFlight(): AtomicBoolean = inFlight
}
