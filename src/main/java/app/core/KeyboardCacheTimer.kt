/*
 * Runs a one-second repeating tick on the main looper that asks each registered listener for its
 * nextDelay against the server clock. A negative delay triggers onTimeout and any other delay
 * triggers onStart. start() must be called first, because ticks do nothing until it sets
 * syncRequested. pause() ends the loop at the next tick, and resume() or start() posts a fresh
 * one. clearListeners() drops every key and stops the loop until start() is called again.
 */
package app.core

import android.os.Handler
import android.os.Looper
import push.Clock
import java.util.concurrent.TimeUnit

public class KeyboardCacheTimer(
    private val serverTimeProvider: Clock,
) {

    public companion object {
        private val ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1)
    }

    public interface TimerListener {
        public fun onStart()
        public fun nextDelay(nowMillis: Long): Long

        public fun onTimeout()
        public fun onStop()
    }

    /* Handler runs on the main looper */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Listeners are grouped per key. register and unregister change this map under the instance
     * monitor, and each tick works on a copy.
     */
    private val listenersByKey =
        HashMap<String, HashSet<TimerListener>>()

    /**
     * This counter decides which ticks are full passes. resume() resets it, so the first tick
     * afterwards notifies every listener.
     */
    private var tickCount = 0
    private var running = true
    private var syncRequested = false

    private fun getOrCreateBucket(
        key: String
    ): HashSet<TimerListener> {
        return if (!listenersByKey.containsKey(key)) {
            HashSet<TimerListener>().also { listenersByKey[key] = it }
        } else {
            listenersByKey[key] ?: HashSet<TimerListener>()
        }
    }

    private val tickRunnable = object : Runnable {
        override fun run() {
            val now = serverTimeProvider.currentMillis()

            // Before start(), or after clearListeners(), the tick returns without reposting, so
            // the loop ends here.
            if (!syncRequested) return

            /* Every fourth tick updates all listeners; other ticks skip far-off ones */
            val isFastTick = tickCount % 4 == 0
            tickCount += 1

            // While paused, the tick neither reposts nor notifies, which ends the loop until
            // resume() or start() posts again.
            if (running) {
                handler.postDelayed(this, 1000L)

                // This locks the same monitor as the @Synchronized register and unregister.
                // Copying each set lets listener callbacks register or unregister without changing
                // a collection that is being iterated.
                val buckets = synchronized(this@KeyboardCacheTimer) {
                    listenersByKey.values.map { it.toList() }
                }
                buckets.forEach { bucket ->
                    bucket.forEach { listener ->
                        val delay = listener.nextDelay(now)

                        // For example, a listener with a delay of two hours is skipped on
                        // tickCount 1 to 3 unless isNowish accepts it. It is notified on tickCount
                        // 0 and 4.
                        if (!isFastTick
                            && delay >= ONE_HOUR_MILLIS
                            && !TimeFormatter.isNowish(delay)
                        ) return@forEach

                        // A delay of zero counts as a start, not a timeout. Because this runs on
                        // every tick that is not skipped, listeners are notified repeatedly rather
                        // than once.
                        when {
                            delay < 0 -> {
                                listener.onTimeout()
                            }
                            else -> listener.onStart()
                        }
                    }
                }
            }
        }
    }

    /**
     * Subscribe to tick ready messages.  Subscribing is thread safe.
     */
    @Synchronized
    public fun register(
        key: String?, timer: TimerListener?
    ) {
        if (key == null) return
        if (timer == null) return

        val listeners = getOrCreateBucket(key)
        listeners.add(timer)
    }

    /**
     * Unregister from receiving messages.  Unregistering is thread safe.
     */
    @Synchronized
    public fun unregister(
        key: String?, timer: TimerListener?
    ) {
        if (key == null) return
        if (timer == null) return

        val listeners = getOrCreateBucket(key)
        listeners.remove(timer)
    }

    /**
     * Pause timer.
     */
    public fun pause() {
        running = false
    }

    /**
     * Resume timer.
     */
    public fun resume() {
        running = true
        tickCount = 0
        // Removing the pending tick before posting keeps only one tick chain alive.
        handler.removeCallbacks(tickRunnable)
        handler.postDelayed(tickRunnable, 1000L)
    }

    /**
     * Start timer.
     */
    public fun start() {
        running = true
        syncRequested = true
        handler.removeCallbacks(tickRunnable)
        handler.postDelayed(tickRunnable, 1000L)
    }

    /**
     * When a key is given, only that key's listeners get onStop, but every key is removed either
     * way.
     */
    public fun clearListeners(key: String? = null) {
        if (key != null) {
            listenersByKey[key]?.forEach { it.onStop() }
        }
        listenersByKey.clear()
        syncRequested = false
        running = false
        handler.removeCallbacks(tickRunnable)
    }
}
