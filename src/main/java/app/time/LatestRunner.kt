/*
 * Runs suspend actions one at a time by ticket: each call takes a request number, waits until the
 * completed count equals it, then runs its action and bumps the count when done.
 */
package app.time

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield

class LatestRunner {
    @Volatile
    private var currentJob: Job? = null
    private var requestCounter = AtomicLong(0)
    private var completedCounter = AtomicLong(0)

    // Runs the actions one at a time, in the order they were requested.
    suspend fun <T> runLatest(action: suspend () -> T): T? {
        val requestNo = requestCounter.getAndIncrement()
        return coroutineScope {
            while (true) {
                if (completedCounter.get() == requestNo) {
                    val deferred = async { action() }
                    currentJob = deferred
                    // This fires on success, failure or cancellation, so a failed action still
                    // releases the next ticket.
                    deferred.invokeOnCompletion {
                        completedCounter.incrementAndGet()
                    }
                    return@coroutineScope deferred.await()
                } else {
                    // Waiters suspend on the running job instead of spinning. After it ends, they
                    // recheck and yield before looping, because the count may not yet match.
                    currentJob?.join()
                    if (completedCounter.get() != requestNo) yield()
                }
            }
            null
        }
    }
}
