/*
 * Broadcast receiver and helpers for the Swish payment app. onReceive reacts only to intents whose
 * scheme starts with valdadex-native: it logs the call and asks the deep link handler to start its
 * activity with the None task. The companion looks for the Swish package among installed
 * applications and, only if it finds it, opens a Uri in that app as a new task.
 */
package com.valdadex.valdadex.deeplinking

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.valdadex.valdadex.screens.ValdadexActivity
import app.core2.AppInstallTracker
import app.log.AppLogger
import javax.inject.Inject
import push.DeepLinkHandler2
import receivers.BaseBroadcastReceiver

class SwishHandler : BaseBroadcastReceiver() {
    @Inject
    lateinit var swishTracker: AppInstallTracker
    /**
     * App's deep link handler object
     */
    @Inject
    lateinit var deepLinkManager: DeepLinkHandler2
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // A null intent or a null scheme is ignored.
        intent?.let {
            it.scheme?.let { scheme ->
                if (scheme.startsWith("valdadex-native")) {
                    AppLogger.info("valdadex-native request called")
                    deepLinkManager.startDeeplinkActivity(
                        DeepLinkState.DeepLinkTask.None, null, false, context
                    )
                }
            }
        }
    }

    companion object {
        // Returns true when swish payment client application is installed on the device
        fun isSwishInstalled(activity: ValdadexActivity): Boolean {
            val pm = activity.packageManager
            val apps = pm.getInstalledApplications(0)
            apps.forEach {
                // Returns on the first matching package name; an empty list gives false.
                if (it.packageName == "se.bankgirot.swish") {
                    return true
                }
            }
            return false
        }

        // Opens the given uri in the Swish client, if it is installed
        fun openInSwish(uri: Uri?, activity: ValdadexActivity) {
            // When Swish is not found, the method returns without starting anything.
            if (isSwishInstalled(activity)) {
                Intent(Intent.ACTION_VIEW, uri).apply {
                    // NEW_TASK starts Swish in its own task, and setPackage sends the ACTION_VIEW
                    // intent only to the Swish app.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    setPackage("se.bankgirot.swish")
                }.also { activity.startActivity(it) }
            }
        }
    }
}
