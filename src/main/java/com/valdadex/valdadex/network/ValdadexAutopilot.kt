/*
 * Sets up Airship from AirshipConfig options and, once the SDK is ready, routes notification
 * display to a custom provider and push, notification and channel events to one
 * PushMessageHandler.
 */
package com.valdadex.valdadex.network

import android.content.Context
import app.push.AirshipConfig
import app.push.PushMessageHandler
import app.push.ValdadexNotificationProvider
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship

/**
 * An extension of UA's Autopilot that overrides [onAirshipReady] to install custom push handlers.
 */
class ValdadexAutopilot : Autopilot() {

    override fun onAirshipReady(airship: UAirship) {
        val context = UAirship.getApplicationContext()
        val pushHandler = PushMessageHandler()
        // One PushMessageHandler instance is registered for push, notification and channel
        // callbacks below.
        airship.pushManager.setNotificationProvider(ValdadexNotificationProvider(context, AirshipConfig.buildOptions()))
        airship.pushManager.addPushListener(pushHandler)
        airship.pushManager.setNotificationListener(pushHandler)
        airship.channel.addChannelListener(pushHandler)
    }

    /**
     * AirshipConfig.buildOptions() is called here and again for the notification provider, rather
     * than sharing one options object.
     */
    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        return AirshipConfig.buildOptions()
    }
}
