/*
 * Reads the last battery broadcast and writes level and charging state into the current form
 * session in AnalyticsConstants. If there is no form session or no broadcast, nothing changes. A
 * failure is logged, never thrown.
 */
package com.jalvafen.api.analytics

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.jalvafen.api.analytics.utils.Utils

/**
 * Reads the battery level and charging state into the current form session.
 */
class BatteryDataCollector(private val context: Context) {

    fun collectBatteryInformation() {
        try {
            // With a null receiver, registerReceiver only returns the sticky battery intent, so
            // there is nothing to unregister.
            val status = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return
            val level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            val plugged = status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
            AnalyticsConstants.formSession?.let {
                // A percentage with integer division: level 45 of scale 50 gives 90. A missing
                // extra gives null.
                it.battery_level = if (level >= 0 && scale > 0) level * 100 / scale else null
                it.battery_charging = plugged != 0
            }
        } catch (e: Exception) {
            Utils.logException(this.javaClass.simpleName, e)
        }
    }
}
