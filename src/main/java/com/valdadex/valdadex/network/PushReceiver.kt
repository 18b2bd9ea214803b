package com.valdadex.valdadex.network

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evdelix.toolkit.RoamToolkit
import com.evdelix.toolkit.app.AppManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.AuctionNotification
import com.valdadex.valdadex.components.dropdowns.AuctionNotificationCenter
import com.valdadex.valdadex.data.repositories.AccountDataSource
import com.valdadex.valdadex.deeplinking.DeepLinkIntent
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.managers.DeepLinkManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.unmanaged.PushPayload.PushType
import com.valdadex.valdadex.util.MediaPlayerUtil
import com.urbanairship.push.PushMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Receives Airship's push broadcasts. A received push is tracked, reported to the notification
 * troubleshooting check when it is a test push, and shown as an in-app banner (with a sound when
 * in-app sounds are on) over the screen that is showing. An opened notification deep links through
 * HomeActivity to the screen the push is about.
 */
@AndroidEntryPoint
class PushReceiver : Hilt_PushReceiver() {

    @Inject
    lateinit var accountDataSource: AccountDataSource

    @Inject
    lateinit var mediaPlayerUtil: MediaPlayerUtil

    @Inject
    lateinit var testNotifications: MutableSharedFlow<Unit>

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // A push can start the process without any activity, so the contexts are set here too.
        RoamToolkit.setContext(context)
        CoreManager.getInstance().setContext(context)
        val bundle = intent.getBundleExtra(EXTRA_PUSH_BUNDLE) ?: return
        val message = ValdadexPushMessage(PushMessage(bundle))
        when (intent.action) {
            ACTION_PUSH_RECEIVED -> onPushReceived(context, bundle, message)
            ACTION_NOTIFICATION_OPENED -> onNotificationOpened(context, message)
        }
    }

    private fun onPushReceived(context: Context, bundle: Bundle, message: ValdadexPushMessage) {
        AnalyticsManager.tagPushEvent(context, message)
        if (bundle.getString("type") == "test") {
            testNotifications.tryEmit(Unit)
        }
        if (!message.pushType.isInAppNotification) return
        // With no screen showing, the system notification is all the user gets.
        val activity = AppManager.getInstance().currentActivity ?: return
        val pending = goAsync()
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (accountDataSource.isInAppSoundsEnabled.first()) {
                    mediaPlayerUtil.playSound(R.raw.bid)
                }
                val notification = AuctionNotification(activity).apply {
                    setPushMessage(message)
                    setType(message.pushType)
                }
                AuctionNotificationCenter.getInstance().showDropdown(activity, notification)
            } finally {
                pending.finish()
            }
        }
    }

    private fun onNotificationOpened(context: Context, message: ValdadexPushMessage) {
        val extras = Bundle(message.pushBundle ?: Bundle())
        extras.putString("source", ItemListingSource.NOTIFICATION.toString())
        val messaging = message.messagingPayload
        val liveEvent = message.liveEventPayload
        val task = when {
            messaging != null -> {
                extras.putString("messaging_thread_id", messaging.threadId)
                DeepLinkIntent.Task.MessagingThread
            }
            liveEvent?.id != null -> {
                extras.putString("live_event_id", liveEvent.id)
                DeepLinkIntent.Task.LiveEvent
            }
            message.isSellingSold -> DeepLinkIntent.Task.SellingSold
            message.pushType == PushType.FEEDBACK_REMINDER_SELLER -> DeepLinkIntent.Task.BuyingFeedback
            message.pushType == PushType.FEEDBACK_REMINDER_BUYER -> DeepLinkIntent.Task.SellingFeedback
            message.pushType == PushType.INVOICE_CREATED ||
                message.pushType == PushType.INVOICE_SECOND_REMINDER -> DeepLinkIntent.Task.MyInvoices
            else -> {
                extras.putInt("item_id", message.itemId)
                DeepLinkIntent.Task.OpenItem
            }
        }
        // An item push without an item opens the app where it was.
        val clearStack = task != DeepLinkIntent.Task.OpenItem || message.itemId != 0
        DeepLinkManager.launchHomeActivityWithDeepLink(task, extras, clearStack, context)
    }

    private companion object {
        // Airship's push broadcasts and the extra that carries the push payload.
        const val ACTION_PUSH_RECEIVED = "com.urbanairship.push.RECEIVED"
        const val ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.OPENED"
        const val EXTRA_PUSH_BUNDLE = "com.urbanairship.push_bundle"
    }
}
