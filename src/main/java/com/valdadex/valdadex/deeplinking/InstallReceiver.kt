/*
 * Broadcast receiver that runs the base receiver's handling first and then passes the same context
 * and intent to the Blueshift install receiver.
 */
package com.valdadex.valdadex.deeplinking

import android.content.Context
import android.content.Intent
import app.core2.AppInstallTracker
import com.blueshift.receiver.AppInstallReceiver
import javax.inject.Inject
import receivers.BaseReceiver

class InstallReceiver : BaseReceiver() {
    @Inject
    lateinit var appInstallTracker: AppInstallTracker

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent) // base receiver
        // A new Blueshift receiver instance is created for each broadcast.
        AppInstallReceiver().onReceive(context, intent) // blueshift
    }
}
