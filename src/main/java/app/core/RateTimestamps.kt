/*
 * Records and checks per-key times in PrefStore to tell whether a threshold has passed.
 */
package app.core

import app.prefs2.PrefStore

internal object RateTimestamps {

    fun isExpired(thresholdMs: Long, key: String): Boolean {
        val last = readTimestamp(key)
        // A key that was never recorded reads as 0, so it counts as expired.
        return System.currentTimeMillis() - last > thresholdMs
    }

    fun recordTimestamp(key: String) {
        PrefStore.putLong(key, System.currentTimeMillis())
    }

    private fun readTimestamp(key: String): Long = PrefStore.getLong(key, 0L)
}
