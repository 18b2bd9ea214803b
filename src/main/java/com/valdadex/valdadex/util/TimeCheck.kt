package com.valdadex.valdadex.util

import com.evdelix.toolkit.storeage.StorageHelper

/**
 * If something should be updated at a frequency
 * Example, only update data every 24 hours
 */
object TimeCheck {

    fun clear(key: String) {
        StorageHelper.clearKey(key)

    }

    /**
     * Stores the current time so the next threshold check measures from now.
     */
    fun setCheckTime(key: String) {
        StorageHelper.setLong(key, System.currentTimeMillis())
    }

    fun enoughTimeHasElapsed(threshHold: Long, key: String): Boolean {
        val now = System.currentTimeMillis()
        val lastCheck = getCheckTime(key)
        // A key never set reads as 0, so elapsed time is huge and the check passes.
        return now - lastCheck > threshHold
    }
    private fun getCheckTime(key: String): Long {
        return StorageHelper.getLong(key, 0L)
    }

}
