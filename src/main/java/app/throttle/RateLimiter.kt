package app.throttle

import pacing.ThrottleGate
import pacing.Throttled
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield

/**
 * [Throttled] implementation that paces ticks at a fixed rate using non-blocking delays.
 * While a caller is suspended in [waitForSlot], the rate is raised to [capacity].
 *
 * **Behavior:**
 * - Uses [ThrottleGate] to dispatch ticks to waiting blocks
 * - [waitForSlot] keeps the raised rate until it is cancelled or times out
 */
class RateLimiter(
    private val scope: CoroutineScope,
    private val initialRate: Int = 5,           // Ticks/sec
    private val capacity: Int = 20,             // Ticks/sec
    private val timeoutMillis: Long = 5000L,
    private val clock: () -> Long = { System.nanoTime() }
) : Throttled {

    /** Tracks last tick execution timestamp. */
    private var lastTickNanos = 0L

    /** Coroutine continuation holding the raised rate. */
    private var pendingWaiter: CancellableContinuation<Unit>? = null

    /** Underlying timing gate for pacing throttled blocks. */
    private val gate = ThrottleGate { scheduleNextTick() }

    /** Synchronization lock. */
    private val lock = Any()

    // Guarded by lock. It must stay positive because the tick interval divides by it; at the
    // default of 5 ticks/sec the interval is 200_000_000 ns.
    private var rate: Int = initialRate

    companion object;

    /**
     * Suspends until the gate's next tick and runs [block] with it.
     *
     * @param block The block to execute.
     * @return Result of the block execution.
     */
    override suspend fun <T> acquire(block: (Long) -> T): T {
        return gate.acquire(block)
    }

    /**
     * Cancels any earlier waiter, then suspends with the rate raised to [capacity]
     * until cancelled or [timeoutMillis] elapses; the rate returns to [initialRate] afterwards.
     **/
    suspend fun waitForSlot() = withTimeoutOrNull(timeoutMillis) {
        // Cancelling an earlier waiter runs its handler, which resets the rate first, so only this
        // waiter holds the raised rate.
        cancelPending()
        suspendCancellableCoroutine { cont ->
            synchronized(lock) {
                rate = capacity
                pendingWaiter = cont
            }
            // Timeout also cancels this continuation, so the rate always falls back to
            // initialRate.
            cont.invokeOnCancellation {
                synchronized(lock) {
                    rate = initialRate
                    pendingWaiter = null
                }
            }
        }
    }

    /**
     * Schedules a delayed or immediate tick based on elapsed time since the last tick.
     * Calls [recordTick] after the delay or yield.
     */
    private fun scheduleNextTick() {
        val now = clock()
        val elapsed: Long
        val interval: Long
        synchronized(lock) {
            // lastTickNanos starts at 0, so the first elapsed value is the raw clock reading.
            elapsed = now - lastTickNanos
            interval = 1_000_000_000L / rate
        }
        scope.launch {
            if (elapsed < interval) {
                // Nanoseconds to milliseconds, truncated. At rate 5 with 80 ms elapsed, this
                // delays 120 ms.
                delay((interval - elapsed) / 1_000_000L)
                // Reads the clock again so the next interval counts from the actual tick.
                recordTick(clock())
            } else {
                yield()
                recordTick(now)
            }
        }
    }

    /**
     * Updates the throttle gate's timer and internal tick timestamp.
     *
     * @param now The current tick timestamp in nanoseconds.
     */
    private fun recordTick(now: Long) {
        gate.sendTick(now)
        synchronized(lock) {
            lastTickNanos = now
        }
    }

    /**
     * Cancels the currently waiting coroutine, if any.
     */
    fun cancelPending() {
        synchronized(lock) {
            // The monitor is reentrant, so a cancellation handler run on this thread can take the
            // lock again. With no waiter this does nothing.
            pendingWaiter?.cancel()
        }
    }
}
