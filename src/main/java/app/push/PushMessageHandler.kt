/*
 * Handles Airship push callbacks for the app. On a received push, the message is wrapped in
 * PushPayloadWrapper; test pushes signal a shared flow, and in-app types may request the opt-in
 * dialog and refresh an outbid listing through Realm. Then either the push is marked as received
 * in background, or, with an activity in front, system messages are cleared, a sound plays and a
 * dropdown banner shows. On an opened notification an analytics event is tracked and the push type
 * picks a deep-link task and its bundle. Both callbacks call onReceive first, which runs the Hilt
 * base's onReceive before any injected field is read.
 */
package app.push

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.core.ProgressListener
import app.core2.NotificationSettings
import app.data.SettingsRepository
import app.data.SystemMessageSink
import app.listing2.findLifecycleOwner
import app.manager.AppManager
import app.prefs2.PrefStore
import app.realm.util.safeWriteOne
import app.resources2.R
import io.realm.kotlin.Realm
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.BaseApplication
import com.valdadex.valdadex.deeplinking.DeepLinkState
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.itemListingFromId
import com.valdadex.valdadex.models.unmanaged.PushPayload
import com.valdadex.valdadex.syi.syberia.SybeRiaActivity
import com.urbanairship.channel.AirshipChannelListener
import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationListener
import com.urbanairship.push.PushListener
import com.urbanairship.push.PushMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject
import push.AccountManager
import push.AppConfig
import push.DeepLinkHandler2
import push.UserSessionStore
import ui.dropdown.AuctionDropdownManager
import ui.dropdown.PushMessageView

/**
 * Receives Airship push callbacks: shows in-app notifications for received pushes and
 * routes opened notifications to the matching deep link.
 */

class PushMessageHandler : Hilt_PushMessageHandler(), NotificationListener, PushListener,
    AirshipChannelListener {

    /**
     * Its first observeSettings value decides whether playSoundIfEnabled plays anything.
     */
    @Inject
    lateinit var accountDataSource: SettingsRepository
    /**
     * Receives the sound resource id chosen in playSoundIfEnabled through onProgress.
     */
    @Inject
    lateinit var mediaPlayerUtil: ProgressListener
    /**
     * Gets one Unit per push whose bundle type is "test", before any in-app filtering.
     */
    @Inject
    lateinit var testNotifications: MutableSharedFlow<Unit>
    lateinit var notificationSettings: NotificationSettings
    @Inject
    lateinit var valdadexAnalytics: UserSessionStore
    @Inject
    lateinit var badgeRepository: SystemMessageSink
    /**
     * Passed into the listing bid update and asked for the current user's fee-netting flag.
     */
    @Inject
    lateinit var accountManager: AccountManager
    @Inject
    lateinit var deepLinkManager: DeepLinkHandler2
    /**
     * Scope for the test-flow emission, the outbid listing update and the system-message clear, so
     * the callback returns without waiting for them.
     */
    @Inject
    lateinit var mainScope: CoroutineScope
    /**
     * Opened for a write in loadListingAndStore.
     */
    @Inject
    lateinit var realm: Realm

    override fun onChannelCreated(channelId: String) {}

    override fun onNotificationBackgroundAction(
        notificationInfo: NotificationInfo,
        notificationActionButtonInfo: NotificationActionButtonInfo,
    ) {
    }

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        super.onReceive(context, intent)
    }

    /**
     * Called when a push message is received.
     */
    override fun onPushReceived(
        message: PushMessage,
        notificationPosted: Boolean,
    ) {
        val context = AppManager.getInstance().context
        // Must stay before the first use of mainScope or any other injected field, since those are
        // lateinit and throw if read before injection.
        onReceive(context, Intent())

        val pushMessage = PushPayloadWrapper(message)
        // Checked before the in-app filter, so test pushes emit even when their type is not an
        // in-app notification; the suspending emit runs in mainScope instead of blocking this
        // callback.
        if (message.pushBundle["type"] == "test") {
            mainScope.launch {
                testNotifications.emit(Unit)
            }
        }

        // Everything after this line, including the opt-in flag, outbid refresh, badge clear,
        // sound and banner, applies only to in-app notification types.
        if (!pushMessage.getType().isInAppNotification) {
            return
        }

        // A first-bid push raises SHOW_OPT_IN_PUSH_DIALOG only while opt_in_push_dialog_displayed
        // reads false, with a missing key counted as false.
        if (pushMessage.isSellingFirstBid()) {
            if (!PrefStore.getBooleanOrDefault("opt_in_push_dialog_displayed", false)) {
                PrefStore.putBoolean("SHOW_OPT_IN_PUSH_DIALOG", true)
            }
        }

        // Null when no activity is current, which selects the background branch below.
        val activity = AppManager.getInstance().getActivity()

        // Launched whether or not an activity is in front, so an outbid listing is refreshed even
        // for a background push.
        if (pushMessage.isMemberOutbid()) {
            mainScope.launch {
                loadListingAndStore(pushMessage, context)
            }
        }

        // With no activity only a flag is stored: no badge clear, sound or banner happens.
        if (activity == null) {
            PrefStore.putBoolean("PUSH_RECEIVED_IN_BACKGROUND", true)
        } else {
            // Runs on Dispatchers.Main, unlike the other mainScope launches, which use the scope's
            // own dispatcher.
            mainScope.launch(Dispatchers.Main) {
                badgeRepository.clearSystemMessages()
            }

            playSoundIfEnabled(activity, pushMessage)

            showInAppNotification(activity, pushMessage)
        }
    }

    /**
     * Resolves the listing from the payload's item id inside one Realm write and applies the
     * pushed bid to its leading bid; when safeWriteOne yields null nothing is dispatched,
     * otherwise the result goes to BaseApplication.dispatchItemListingPush.
     */
    private suspend fun loadListingAndStore(pushMessage: PushPayloadWrapper, context: Context) {
        val updatedListing =
            realm.safeWriteOne {
                itemListingFromId(pushMessage.getItemId()).updateLeadingBidFromPush(this, pushMessage.getBidGson(), accountManager)
            }

        updatedListing?.let {
            BaseApplication.getInstance(context)
                .dispatchItemListingPush(it)
        }
    }

    /**
     * Tied to the activity's lifecycle scope, so the work is cancelled with that owner; only the
     * first emitted settings value counts, and SELLING_SOLD maps to sold_sound while every other
     * type gets default_sound.
     */
    private fun playSoundIfEnabled(
        activity: Activity,
        pushMessage: PushPayloadWrapper,
    ) {
        findLifecycleOwner(activity).lifecycleScope.launch {
            if (accountDataSource.observeSettings().first()) {
                val messageSound =
                    when (pushMessage.getType()) {
                        PushPayload.PushType.SELLING_SOLD -> R.StringResourceIds.sold_sound
                        else -> R.StringResourceIds.default_sound
                    }
                mediaPlayerUtil.onProgress(messageSound)
            }
        }
    }

    private fun showInAppNotification(
        activity: Activity?,
        pushMessage: PushPayloadWrapper,
    ) {
        // runOnUiThread runs the banner at once when already on the UI thread and posts it
        // otherwise, since the view must be built and shown there; a null activity shows nothing.
        activity?.runOnUiThread { showInAppBanner(activity, pushMessage) }
    }

    private fun showInAppBanner(activity: Activity, pushMessage: PushPayloadWrapper) {
        // A new PushMessageView is made for each push and handed to the shared dropdown manager.
        AuctionDropdownManager.getManager()
            .show(activity, PushMessageView(activity).apply { setPushMessage(pushMessage) })
    }

    /**
     * Foreground button actions are not handled here; returning false reports them as not handled.
     */
    override fun onNotificationForegroundAction(
        notificationInfo: NotificationInfo,
        notificationActionButtonInfo: NotificationActionButtonInfo,
    ): Boolean = false

    /**
     * Called when a notification is opened. Returns `false` when the payload has no content.
     */
    override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {
        val context = AppManager.getInstance().context
        // Same injection step as in onPushReceived, needed before valdadexAnalytics and
        // deepLinkManager are read.
        onReceive(context, Intent())

        val payloadWrapper = PushPayloadWrapper(notificationInfo.message)
        // Source and medium are fixed; only the campaign varies, taken from the push type string.
        valdadexAnalytics.trackEvent("push_notification_opened", Pair("source", "transactional"), Pair("medium", "push"), Pair("campaign", payloadWrapper.getTypeString()))

        // Typed branches are tested first, so a typed push routes by type even if it also carries
        // a messaging payload; every branch ends in true except hasNoContent.
        if (payloadWrapper.getType() == PushPayload.PushType.DRAFT_ADD_PHOTO) {
            // The only branch that starts an activity directly instead of going through
            // deepLinkManager.
            SybeRiaActivity.start(context, payloadWrapper.getDraftId())
            return true
        } else if (payloadWrapper.getType() == PushPayload.PushType.SHIPMENT_SENT) {
            val bundle =
                Bundle().apply {
                    putString("order_id", payloadWrapper.getOrderId())
                }
            deepLinkManager.startDeeplinkActivity(DeepLinkState.DeepLinkTask.OrderInformation, bundle, true, context)
            return true
        } else if (payloadWrapper.getType() == PushPayload.PushType.SAVED_SEARCH_NEW_HIT) {
            // Passes -1 as the item id, so the bundle gets saved_search_id but no
            // key-item-listing-id.
            deepLinkManager.startDeeplinkActivity(
                DeepLinkState.DeepLinkTask.SavedSearchNewHit,
                createDeepLinkBundle(notificationInfo, -1, payloadWrapper.getSavedSearchId()),
                true,
                context,
            )
        } else if (payloadWrapper.getType() == PushPayload.PushType.COMBINED_SHIPPING_PRICE_REQUESTED ||
            payloadWrapper.getType() == PushPayload.PushType.COMBINED_SHIPPING_PRICE_REQUESTED_REMINDER
        ) {
            val bundle =
                Bundle().apply {
                    putString("order_id", payloadWrapper.getOrderId())
                }
            deepLinkManager.startDeeplinkActivity(DeepLinkState.DeepLinkTask.SellingSold, bundle, true, context)
        } else if (payloadWrapper.getType() == PushPayload.PushType.PAYOUT_FAILED) {
            // A null user or a false hasFeeNetting picks payout_title; only true picks the
            // fee-netting title.
            val user = accountManager.getCurrentUser()
            val resId = if (user?.hasFeeNetting == true) R.ResourceIds2.payout_title_fee_netting else R.ResourceIds2.payout_title
            val bundle = Bundle().apply {
                putInt("web_view_title_id", resId)
                putString("link_url", AppConfig.WebLink.PAYOUTS_SETTINGS.url)
            }
            deepLinkManager.startDeeplinkActivity(DeepLinkState.DeepLinkTask.SettingsPayout, bundle, true, context)
        } else if (payloadWrapper.getType() == PushPayload.PushType.FEEDBACK_REMINDER_SELLER) {
            deepLinkManager.startDeeplinkActivity(DeepLinkState.DeepLinkTask.BuyingFeedback, null, true, context)
        } else if (payloadWrapper.getType() == PushPayload.PushType.FEEDBACK_REMINDER_BUYER) {
            deepLinkManager.startDeeplinkActivity(DeepLinkState.DeepLinkTask.SellingFeedback, null, true, context)
        } else if (payloadWrapper.getType() == PushPayload.PushType.INVOICE_CREATED ||
            payloadWrapper.getType() == PushPayload.PushType.INVOICE_SECOND_REMINDER
        ) {
            deepLinkManager.startDeeplinkActivity(DeepLinkState.DeepLinkTask.MyInvoices, null, true, context)
        } else if (payloadWrapper.getType() == PushPayload.PushType.SHIPMENT_SECOND_REMINDER ||
            payloadWrapper.getType() == PushPayload.PushType.PURCHASE_ORDER_UNPAID ||
            payloadWrapper.getType() == PushPayload.PushType.COMBINED_SHIPPING_PRICE_SET
        ) {
            val bundle =
                Bundle().apply {
                    putString("order_id", payloadWrapper.getOrderId())
                }
            deepLinkManager.startDeeplinkActivity(DeepLinkState.DeepLinkTask.OrderInformation, bundle, true, context)
        } else if (payloadWrapper.getType() == PushPayload.PushType.COMBINED_SHIPPING_UPSELL) {
            val bundle =
                Bundle().apply {
                    // Here the bundle key is user_id with the seller's member id instead of an
                    // order id.
                    putInt("user_id", payloadWrapper.getSellerMemberId())
                }
            deepLinkManager.startDeeplinkActivity(DeepLinkState.DeepLinkTask.UserListings, bundle, true, context)
        } else if (payloadWrapper.getType() == PushPayload.PushType.SHIPMENT_QR_CODE_AVAILABLE) {
            val bundle =
                Bundle().apply {
                    putString("order_id", payloadWrapper.getOrderId())
                }
            deepLinkManager.startDeeplinkActivity(DeepLinkState.DeepLinkTask.SellingToSend, bundle, true, context)
        } else if (payloadWrapper.hasMessagingPayload()) {
            // A null messaging payload launches nothing, yet the method still returns true below.
            payloadWrapper.getMessagingPayload()?.let {
                val bundle =
                    Bundle().apply {
                        putString("messaging_thread_id", it.threadId)
                    }
                // Crashlytics breadcrumb with the thread id, recorded just before the messaging
                // deep link starts.
                FirebaseCrashlytics.getInstance().log("Opened message deeplink with threadId: ${it.threadId}")
                deepLinkManager.startDeeplinkActivity(DeepLinkState.DeepLinkTask.MessagingThread, bundle, true, context)
            }
        } else if (payloadWrapper.hasNoContent()) {
            return false
        } else if (payloadWrapper.isSellingSold()) {
            deepLinkManager.startDeeplinkActivity(
                DeepLinkState.DeepLinkTask.SellingSold,
                createDeepLinkBundle(notificationInfo, payloadWrapper.getItemId(), -1),
                true,
                context,
            )
        } else {
            /**
             * Default action: open the item from the payload; the link is only forced when an item id is present.
             */
            deepLinkManager.startDeeplinkActivity(
                DeepLinkState.DeepLinkTask.OpenItem,
                createDeepLinkBundle(notificationInfo, payloadWrapper.getItemId(), -1),
                payloadWrapper.getItemId() != 0,
                context,
            )
        }
        return true
    }

    override fun onNotificationDismissed(notificationInfo: NotificationInfo) {}

    override fun onNotificationPosted(notificationInfo: NotificationInfo) {}

    /**
     * Starts from a copy of notificationInfo.message.pushBundle and overlays keys on it; -1 means leave that
     * key out. Example: itemId 42 and savedSearchId -1 give the copied values plus
     * key-item-listing-id=42 and source.
     */
    private fun createDeepLinkBundle(
        notificationInfo: NotificationInfo,
        itemId: Int,
        savedSearchId: Int,
    ): Bundle =
        Bundle(notificationInfo.message.pushBundle).apply {
            if (savedSearchId != -1) {
                putInt("saved_search_id", savedSearchId)
            }

            if (itemId != -1) {
                putInt("key-item-listing-id", itemId)
            }

            // Always written last, so it replaces any source key already copied from the push
            // bundle.
            putString("source", ItemListingSource.NOTIFICATION.toString())
        }


    companion object
}
