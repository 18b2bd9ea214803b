/*
 * Stores values with expiry times from the injected clock, pruning expired entries under the lock
 * each time put is called.
 */
package app.time

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ExpiringValueStore(private val clock: Clock) {
    private val lock = ReentrantLock()
    private val entries = ArrayList<Entry>()

    private data class Entry(
        val value: Any?,
        val expiration: Long
    )

    fun put(value: Any?, duration: Long) {
        // Expiry is computed before locking; for example, now 1000 plus duration 500 gives 1500.
        val entry = Entry(value, clock.now() + duration)
        lock.withLock {
            removeExpired()
            entries.add(entry)
        }
    }

    private fun removeExpired() {
        val now = clock.now()
        entries.removeAll {
            // An entry counts as expired at exactly its expiration time.
            now >= it.expiration
        }
    }
}
