/*
 * Receives FCM messages and tokens, passing Blueshift pushes to the Blueshift base service and all
 * other messages to PushHelper.
 */
package com.valdadex.valdadex.network

import com.blueshift.fcm.BlueshiftMessagingService
import com.blueshift.util.BlueshiftUtils
import com.google.firebase.messaging.RemoteMessage
import app.log.AppLogger
import app.notifications.PushHelper

/**
 * FCM message handler that delegates non-Blueshift push processing to [PushHelper].
 */
class ValdadexFCMService : BlueshiftMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (BlueshiftUtils.isBlueshiftPushMessage(remoteMessage)) {
            super.onMessageReceived(remoteMessage)
        } else {
            // handle push notification here
            PushHelper.handleMessage(applicationContext, remoteMessage)
        }
    }

    /**
     * The token is logged, then given to the base service before PushHelper, so both receive every
     * new token.
     */
    override fun onNewToken(newToken: String) {
        AppLogger.info("onNewToken $newToken")
        super.onNewToken(newToken)
        PushHelper.handleNewToken(applicationContext, newToken)
    }
}
