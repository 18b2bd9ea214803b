package app.device

import android.app.ActivityManager
import android.content.Context

/** Facts about the device the app runs on. */
object DeviceInfoProvider {
    /** Ads are left out on test-harness devices. */
    fun adsDisabled(context: Context): Boolean = ActivityManager.isRunningInTestHarness()
}
