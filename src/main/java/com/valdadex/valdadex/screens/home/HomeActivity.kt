/*
 * Runs the main tabbed screen. A navigation host keeps one fragment per page, a TabLayout with
 * custom MainTabItem views switches between them, and sub or fullscreen fragments are added on top
 * through tagged transactions. onCreate builds the tabs, observes the view model's version check,
 * badge counts, login state and profile icons, and then runs a series of push tag opt-in steps,
 * each guarded by a SharedPreferences flag. Tab taps, back presses, deep link results and activity
 * results all reach the shown page through getCurrentFragment2. Badge counts are cached in fields
 * and pushed to tabItems by applyTabBadges. tabControlFragment and tabItems stay null until
 * setupTabs runs, and the handlers that read them return early or skip until then.
 */
package com.valdadex.valdadex.screens.home

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.log.AppLogger
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.util.theme.ThemeAnalytics
import app.login.sheet.LoginBottomSheet
import app.core.CurrencyFormatter
import backpress.BackHandlingFragment
import banner.MessageBanner
import by.kirich1409.viewbindingdelegate.viewBinding
import com.facebook.applinks.AppLinkData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvafen.api.analytics.AnalyticsCollector
import com.valdadex.TrackingConsent
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ActivityHomeBinding
import com.valdadex.valdadex.firestore.MessagingBadgeController
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.managers.OptInManager
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.navigation.TabPage
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.dashboard.HomeFragment
import com.valdadex.valdadex.screens.messaging.MessagingActivity
import com.valdadex.valdadex.screens.results.StandaloneCategoryNavigation
import com.valdadex.valdadex.screens.version.UpdateDialog as ForcedUpdate
import com.valdadex.valdadex.util.GridViewPool
import com.valdadex.valdadex.util.InAppReviewUtil
import com.valdadex.valdadex.util.theme.ThemeHelper
import com.valdadex.valdadex.components.toolbar.SearchToolbar2
import com.valdadex.valdadex.models.unmanaged.PushPayload
import com.valdadex.valdadex.screens.version.MaintenanceActivity
import dagger.hilt.android.AndroidEntryPoint
import app.device.ScreenMetrics
import com.valdadex.valdadex.screens.category.DiscoveryFragment as DiscoverFragment
import com.valdadex.valdadex.syi.drafts.DraftRepository
import fullscreen.FullscreenFragment
import home.MainTabItem
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.ContextActions
import app.login2.LoginFragment
import push.PushManager
import push.PushManager.PushTag
import push.AdsConsentManager
import push.AnalyticsTracker
import messaging.MessagingBadgeControllerFactory
import app.navigation.FragmentNavigator
import app.navigation.MainTab as Page
import app.navigation.NavigationControllers
import app.navigation.NavigationHostFragment
import com.evdelix.toolkit.storeage.StorageHelper
import com.valdadex.valdadex.screens.profile.AccountFragment as ProfileFragment
import promo.PromoHelper
import screens.ScrollableScreen
import com.valdadex.valdadex.screens.ValdadexFragment
import com.valdadex.valdadex.screens.selling.SellingFragment
import app.core.KeyboardUtils as KeyboardUtil
import app.core.StateListener as KeyboardListener
import ui.KeyboardWatcher
import ui.WindowInsetsUtil
import util.ColorUtil

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity(), KeyboardListener, GridViewPool.Provider, FragmentNavigator.NavigationAction {

    @Inject lateinit var keyboardWatcher: KeyboardWatcher
    @Inject lateinit var inAppReviewUtil: InAppReviewUtil
    @Inject lateinit var sharedPreferences: SharedPreferences
    @Inject lateinit var draftRepository: DraftRepository
    /**
     * Asked for consent as the last step of onCreate.
     */
    @Inject lateinit var userMessagingPlatformManger: AdsConsentManager
    @Inject lateinit var optInManager: OptInManager
    /**
     * Receives the push campaign event in handleNewIntent and the changed theme value in
     * updateNavigationBarStyle.
     */
    @Inject lateinit var valdadexAnalytics: AnalyticsTracker
    @Inject lateinit var promoHelper: PromoHelper
    /**
     * Called once per onCreate with this activity to build messagingBadgeController.
     */
    @Inject lateinit var messagingBadgeControllerFactory: MessagingBadgeControllerFactory
    /**
     * The delegate binds to the inflated content view, so the first access must come after
     * setContentView in onCreate; setupTabs is the first reader.
     */
    private val binding: ActivityHomeBinding by viewBinding(ActivityHomeBinding::bind)
    /**
     * Scoped to the activity, so the LiveData values and their last counts survive a configuration
     * change and are delivered again to the new observers.
     */
    private val mainViewModel: HomeViewModel by viewModels()

    /**
     * Prevents stacked update dialogs when versionCheck emits UPDATE more than once. Either dialog
     * button sets it back to false.
     */
    private var updateDialogShown = false
    /**
     * Last visibility reported by the keyboard watcher. Because onPause unregisters the watcher
     * before hiding the keyboard, the flag stays true across a pause, and onResume uses it to open
     * the keyboard again.
     */
    private var keyboardShown = false
    /**
     * Null until setupTabs builds the navigator. Every read goes through a safe call, so work done
     * before that point is skipped.
     */
    private var tabControlFragment: FragmentNavigator? = null
    /**
     * Only ever set to true. After the first handled intent, later fragment attaches no longer
     * refresh the toolbar, even for new intents.
     */
    private var intentHandled = false
    private var messagingBadgeController: MessagingBadgeController? = null
    /**
     * These five counts mirror the view model's LiveData. applyTabBadges reads all of them each
     * time any one of them changes.
     */
    private var unreadMessageCount = 0
    private var unreadOfferCount = 0
    private var sellingBadgeCount = 0
    private var buyingBadgeCount = 0
    private var profileBadgeCount = 0
    /**
     * Set by a tap on a tab's custom view. Only onTabReselected reads and clears it, so a tap that
     * moves to a different tab leaves it true until the next reselect.
     */
    private var userTabSelected = false
    /**
     * Indexed by tab position. Slot 0 shows message and offer counts, slot 2 selling, slot 3
     * buying and slot 4 the profile badge. setupTabLayout writes one slot per page from buildTabs,
     * so that list must hold at most five pages.
     */
    private val tabItems: Array<MainTabItem?> = arrayOfNulls(5)
    /**
     * One pool shared by every RecyclerView passed to linkToSharedViewPool, so item views can move
     * between lists on different tabs.
     */
    private val recycledViewPool = GridViewPool()
    /**
     * Holds the version the user chose to skip. onVersionCheck compares it with each UPDATE's
     * version.
     */
    private val ignoredVersionPref = StorageHelper.StringProperty("ignore_version")

    /**
     * Each callback returns first when hasChildBackStack is true, which means the shown page's
     * child manager has saved its state and fragment transactions would throw.
     */
    private val tabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // This return also skips the margin change, the custom view's selected state and the
            // navigator switch. The strip may then mark a tab that the navigator has not shown.
            if (hasChildBackStack()) return
            val position = tab.position
            // The margin and status bar are set before the page is shown, so the new page is laid
            // out with its final top margin.
            layoutForPosition(position)
            tab.customView?.let {
                (it as MainTabItem).setSelectedState(true)
            }
            // The tab position is turned into a page with Page.fromPosition, and the navigator is
            // asked to show that page.
            tabControlFragment?.show(Page.fromPosition(position))
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            if (hasChildBackStack()) return
            tab.customView?.let {
                (it as MainTabItem).setSelectedState(false)
            }
        }

        // A reselect does one of three things: it moves to a page that fits the login or age
        // state, it pops one nested screen, or it scrolls a user-tapped page to the top.
        override fun onTabReselected(tab: TabLayout.Tab) {
            if (hasChildBackStack()) return

            layoutForPosition(tab.position)
            tab.customView?.let {
                (it as MainTabItem).setSelectedState(true)
            }

            // Returns when no page is shown yet or the shown fragment is not a ValdadexFragment.
            // userTabSelected then stays as it was.
            val currentFragment = getCurrentFragment2() ?: return

            when {
                // The shown fragment does not match the session: a login screen while logged in,
                // or a profile screen while logged out. Example: a user who logs in while
                // LoginFragment is showing and then taps that tab again gets show(PROFILE).
                currentFragment is LoginFragment && isHomeTabEnabled() ||
                        currentFragment is ProfileFragment && !isHomeTabEnabled() -> {
                    tabControlFragment?.show(Page.PROFILE)
                    return
                }

                // A SellingFragment still shown after the account switched to the young layout is
                // replaced by the YOUNG page.
                currentFragment is SellingFragment && isYoungLayout() -> {
                    tabControlFragment?.show(Page.YOUNG)
                    return
                }
            }

            // Pops one nested screen synchronously per reselect. Example: with two screens stacked
            // in the tab, two reselects are needed to reach its root. The Discover search toolbar
            // is then returned to its empty state.
            if (currentFragment.childFragmentManager.backStackEntryCount != 0) {
                currentFragment.childFragmentManager.popBackStackImmediate()
                resetSearchToolbar()

            } else if (userTabSelected) {
                if (currentFragment is ScrollableScreen) {
                    currentFragment.scrollToTop()
                    currentFragment.refreshToolbar()
                }
            }

            // Cleared after every reselect that gets this far, so the next programmatic reselect
            // does not scroll.
            userTabSelected = false
        }
    }

    /**
     * Fires for every fragment attached to the activity's manager, including during state restore.
     * It refreshes the host toolbar only until handleIntent has set intentHandled. The cast throws
     * if the current tab fragment is not a ValdadexFragment.
     */
    private val fragmentLifecycleCallbacks = FragmentOnAttachListener { _, _ ->
        if (tabControlFragment != null) {
            if (!intentHandled) {
                // The current fragment is still null while the navigator builds its pages, and in
                // that case no toolbar refresh is tried.
                if (tabControlFragment?.currentFragment != null) {
                    (tabControlFragment?.currentFragment as ValdadexFragment).hostFragment().refreshToolbar()
                }
            }
        }
    }

    /**
     * Registered during construction, so attaches during state restore in super.onCreate already
     * reach the listener. tabControlFragment is still null at that point, so those calls do
     * nothing. onDestroy removes the listener.
     */
    init {
        supportFragmentManager.addFragmentOnAttachListener(fragmentLifecycleCallbacks)
    }

    /**
     * Each guarded block runs once per install: it reads its flag, edits push tags and then stores
     * the flag. The v2 flag is separate, so a device that already has the first flag still runs
     * the second block once.
     */
    private fun registerCounterOfferNotifications() {
        if (sharedPreferences.getBoolean("enable_counter_offer_notifications_once", false) == false) {
            with(PushManager.instance.tagEditor()) {
                // Each new tag copies the current state of a related tag: CounterOfferCreated
                // follows OfferAccepted, and CounterOfferAccepted follows OfferCreated. onCreate
                // calls registerMakeOfferNotifications before this method.
                setOptIn(PushTag.CounterOfferCreated, PushTag.OfferAccepted.isEnabled())
                setOptIn(PushTag.CounterOfferAccepted, PushTag.OfferCreated.isEnabled())
                apply()
            }
            // The flag is written only after the tag edit is applied. If the process dies between
            // the two, the block runs again, and it only copies state again.
            sharedPreferences.edit().putBoolean("enable_counter_offer_notifications_once", true)
                .apply()
        }

        if (sharedPreferences.getBoolean("enable_counter_offer_notifications_once_v2", false) == false) {
            with(PushManager.instance.tagEditor()) {
                // CounterOfferDeclined follows OfferDeclined.
                setOptIn(PushTag.CounterOfferDeclined, PushTag.OfferDeclined.isEnabled())
                apply()
            }
            sharedPreferences.edit().putBoolean("enable_counter_offer_notifications_once_v2", true)
                .apply()
        }
    }

    /**
     * The first block turns WishlistItemPurchaseOfferCreatedByOther on. The v2 and v3 blocks copy
     * that tag's state into the two reminder tags, so the blocks run in the order their tags
     * depend on.
     */
    private fun registerWishlistReminderNotifications() {
        if (sharedPreferences.getBoolean("enable_wishlist_reminders_once", false) == false) {
            with(PushManager.instance.tagEditor()) {
                setOptIn(PushTag.WishlistItemPurchaseOfferCreatedByOther, true)
                apply()
            }
            sharedPreferences.edit().putBoolean("enable_wishlist_reminders_once", true).apply()
        }
        if (sharedPreferences.getBoolean("enable_wishlist_reminders_once_v2", false) == false) {
            with(PushManager.instance.tagEditor()) {
                setOptIn(
                    PushTag.WishlistPurchaseOfferReminder72H,
                    PushTag.WishlistItemPurchaseOfferCreatedByOther.isEnabled()
                )
                apply()
            }
            sharedPreferences.edit().putBoolean("enable_wishlist_reminders_once_v2", true).apply()
        }
        if (sharedPreferences.getBoolean("enable_wishlist_reminders_once_v3", false) == false) {
            with(PushManager.instance.tagEditor()) {
                setOptIn(
                    PushTag.WishlistItemUnsoldPurchaseOfferReminder48H,
                    PushTag.WishlistItemPurchaseOfferCreatedByOther.isEnabled()
                )
                apply()
            }
            sharedPreferences.edit().putBoolean("enable_wishlist_reminders_once_v3", true).apply()
        }
    }


    /**
     * This has no guard flag, so every onCreate sets the tag to opted in again.
     */
    private fun registerDraftAddPhotoOptin() {
        with(PushManager.instance.tagEditor()) {
            setOptIn(PushTag.DraftAddPhotoOptin, true)
            apply()
        }
    }

    /**
     * Configures AnalyticsCollector through its companion. Collection is turned off, the fixed
     * merchant id and environment are set, and device data for the session is gathered with this
     * activity as context. onCreate calls this before the content view is set.
     */
    private fun initAnalytics() {
        AnalyticsCollector.Companion.apply {
            collectAnalytics(false)
            setMerchantId(163000)
            setEnvironment(2)
            collectDeviceDataForSession(this@HomeActivity)
        }
    }

    /**
     * WishlistItemResell follows WishlistReminder3min. The first run of
     * registerLiveReminderNotifications, which onCreate calls earlier, turns that tag on.
     */
    private fun registerWishlistResellNotifications() {
        if (sharedPreferences.getBoolean("enable_wishlist_item_resell_notification_once", false)) {
            return
        }
        with(PushManager.instance.tagEditor()) {
            setOptIn(PushTag.WishlistItemResell, PushTag.WishlistReminder3min.isEnabled())
            apply()
        }
        sharedPreferences.edit().putBoolean("enable_wishlist_item_resell_notification_once", true)
            .apply()
    }

    /**
     * WishlistItemPriceLowered follows WishlistReminder3min, which is the same source tag as the
     * resell step.
     */
    private fun registerWishlistPriceLoweredNotifications() {
        if (!sharedPreferences.getBoolean("enable_wishlist_price_lowered_once", false)) {
            PushManager.instance.tagEditor()
                .setOptIn(PushTag.WishlistItemPriceLowered, PushTag.WishlistReminder3min.isEnabled())
                .apply()
            sharedPreferences.edit().putBoolean("enable_wishlist_price_lowered_once", true).apply()
        }
    }

    /**
     * This is called only from the else branch of registerLiveReminderNotifications. On the very
     * first launch it does not run; on the next launch it copies BuyingOutbid into
     * OfferHigherOfferByAnother once.
     */
    private fun registerHigherOfferNotifications() {
        if (!sharedPreferences.getBoolean("enable_higher_offer_notifications_once", false)) {
            with(PushManager.instance.tagEditor()) {
                setOptIn(PushTag.OfferHigherOfferByAnother, PushTag.BuyingOutbid.isEnabled())
                apply()
            }
            sharedPreferences.edit().putBoolean("enable_higher_offer_notifications_once", true)
                .apply()
        }
    }

    private fun registerMakeOfferNotifications() {
        // All four offer tags are turned on unconditionally the first time.
        if (!sharedPreferences.getBoolean("enable_make_offer_notifications_once", false)) {
            with(PushManager.instance.tagEditor()) {
                setOptIn(PushTag.OfferCreated, true)
                setOptIn(PushTag.OfferAccepted, true)
                setOptIn(PushTag.OfferDeclined, true)
                setOptIn(PushTag.OfferRestarted, true)
                apply()
            }
            sharedPreferences.edit().putBoolean("enable_make_offer_notifications_once", true)
                .apply()
        }
        if (!sharedPreferences.getBoolean("enable_make_offer_notifications_once_v2", false)) {
            sharedPreferences.edit().putBoolean("enable_make_offer_notifications_once_v2", true)
                .apply()
        }
    }

    /**
     * On first launch this opts into twelve tags at once and sets its flag. Every later launch
     * goes on to the one-time higher offer step instead.
     */
    private fun registerLiveReminderNotifications() {
        if (!sharedPreferences.getBoolean("enable_live_reminder_notifications_once", false)) {
            with(PushManager.instance.tagEditor()) {
                setOptIn(PushTag.WishlistReminder3min, true)
                setOptIn(PushTag.WishlistReminder15min, true)
                setOptIn(PushTag.WishlistItemPriceLowered, true)
                setOptIn(PushTag.OfferHigherOfferByAnother, true)
                setOptIn(PushTag.BuyingOutbid, true)
                setOptIn(PushTag.BuyingWon, true)
                setOptIn(PushTag.BuyingShipmentSent, true)
                setOptIn(PushTag.SellingFirstBid, true)
                setOptIn(PushTag.SellingSold, true)
                setOptIn(PushTag.SellingPayment, true)
                setOptIn(PushTag.Campaigns, true)
                setOptIn(PushTag.MessagingMessage, true)
                apply()
            }
            sharedPreferences.edit()
                .putBoolean("enable_live_reminder_notifications_once", true).apply()
        } else {
            registerHigherOfferNotifications()
        }
    }

    /**
     * BuyingShipmentSent follows BuyingWon.
     */
    private fun registerShipmentSentNotifications() {
        if (!sharedPreferences.getBoolean("enable_shipment_sent_notifications_once", false)) {
            with(PushManager.instance.tagEditor()) {
                setOptIn(PushTag.BuyingShipmentSent, PushTag.BuyingWon.isEnabled())
                apply()
            }
            sharedPreferences.edit().putBoolean("enable_shipment_sent_notifications_once", true)
                .apply()
        }
    }

    /**
     * Both combined shipping tags follow SellingSold. An early return is used here in place of
     * wrapping the block in an if.
     */
    private fun registerCombinedShippingPriceNotifications() {
        if (sharedPreferences.getBoolean("enable_combined_shipping_price_notifications_once", false)) {
            return
        }
        with(PushManager.instance.tagEditor()) {
            setOptIn(PushTag.CombinedShippingPriceRequested, PushTag.SellingSold.isEnabled())
            setOptIn(PushTag.CombinedShippingPriceRequestedReminder, PushTag.SellingSold.isEnabled())
            apply()
        }
        sharedPreferences.edit()
            .putBoolean("enable_combined_shipping_price_notifications_once", true)
            .apply()
    }

    /**
     * The seller reminder follows SellingSold and the buyer reminder follows BuyingWon.
     */
    private fun registerFeedbackReminderNotifications() {
        if (sharedPreferences.getBoolean("enable_feedback_reminder_notifications_once", false)) {
            return
        }
        with(PushManager.instance.tagEditor()) {
            setOptIn(PushTag.FeedbackReminderSeller, PushTag.SellingSold.isEnabled())
            setOptIn(PushTag.FeedbackReminderBuyer, PushTag.BuyingWon.isEnabled())
            apply()
        }
        sharedPreferences.edit()
            .putBoolean("enable_feedback_reminder_notifications_once", true)
            .apply()
    }

    /**
     * All three buyer order tags follow BuyingWon.
     */
    private fun registerOrderInformationNotifications() {
        if (sharedPreferences.getBoolean("enable_order_information_notifications_once", false)) {
            return
        }
        with(PushManager.instance.tagEditor()) {
            setOptIn(PushTag.ShipmentSecondReminder, PushTag.BuyingWon.isEnabled())
            setOptIn(PushTag.PurchaseOrderUnpaid, PushTag.BuyingWon.isEnabled())
            setOptIn(PushTag.CombinedShippingPriceSet, PushTag.BuyingWon.isEnabled())
            apply()
        }
        sharedPreferences.edit()
            .putBoolean("enable_order_information_notifications_once", true)
            .apply()
    }

    /**
     * Both invoice tags follow SellingSold.
     */
    private fun registerInvoiceNotifications() {
        if (sharedPreferences.getBoolean("enable_invoice_notifications_once", false)) {
            return
        }
        with(PushManager.instance.tagEditor()) {
            setOptIn(PushTag.InvoiceCreated, PushTag.SellingSold.isEnabled())
            setOptIn(PushTag.InvoiceSecondReminder, PushTag.SellingSold.isEnabled())
            apply()
        }
        sharedPreferences.edit()
            .putBoolean("enable_invoice_notifications_once", true)
            .apply()
    }

    /**
     * CombinedShippingUpsell follows Campaigns.
     */
    private fun registerCombinedShippingUpsellNotifications() {
        if (sharedPreferences.getBoolean(
                "enable_combined_shipping_upsell_notifications_once",
                false
            )
        ) {
            return
        }
        with(PushManager.instance.tagEditor()) {
            setOptIn(PushTag.CombinedShippingUpsell, PushTag.Campaigns.isEnabled())
            apply()
        }
        sharedPreferences.edit()
            .putBoolean("enable_combined_shipping_upsell_notifications_once", true)
            .apply()
    }

    /**
     * PayoutFailed follows OfferCreated.
     */
    private fun registerPayoutFailedNotifications() {
        if (sharedPreferences.getBoolean("enable_payout_failed_notifications_once", false)) {
            return
        }
        with(PushManager.instance.tagEditor()) {
            setOptIn(PushTag.PayoutFailed, PushTag.OfferCreated.isEnabled())
            apply()
        }
        sharedPreferences.edit()
            .putBoolean("enable_payout_failed_notifications_once", true)
            .apply()
    }

    /**
     * ShipmentQrCodeAvailable follows SellingSold.
     */
    private fun registerQrCodeNotifications() {
        if (sharedPreferences.getBoolean("enable_qr_code_available_notifications_once", false)) {
            return
        }
        with(PushManager.instance.tagEditor()) {
            setOptIn(PushTag.ShipmentQrCodeAvailable, PushTag.SellingSold.isEnabled())
            apply()
        }
        sharedPreferences.edit()
            .putBoolean("enable_qr_code_available_notifications_once", true)
            .apply()
    }

    /**
     * Compares the stored theme value with the currently active one. Only when they differ does it
     * save the new value, tag it in ThemeAnalytics and pass it to setUserId, so repeat launches
     * with the same theme have no side effects.
     */
    private fun updateNavigationBarStyle() {
        val logger = ThemeHelper()
        val currentColor: Int = logger.getActiveTheme(this)
        val newColor: Int = logger.getWhichThemeIsActive(this)

        if (currentColor != newColor) {
            logger.saveActiveTheme(this, newColor)
            ThemeAnalytics.tagActiveTheme(newColor)
            valdadexAnalytics.setUserId(newColor)
        }
    }

    /**
     * Looks up the Discover page whether or not it is the shown tab, and refreshes it only if it
     * is a DiscoverFragment. The logout path calls this.
     */
    private fun refreshDiscoverFragment() {
        val activeFragment =
            tabControlFragment?.fragmentFor(Page.DISCOVER) ?: return

        if (activeFragment is DiscoverFragment) {
            activeFragment.refresh()
        }
    }

    /**
     * Both keys must be present. handleNewIntent falls back to this check only when
     * PushPayload.fromBundle returned null.
     */
    private fun isNotificationIntent(intent: Intent): Boolean {
        val intentExtras = intent.extras
        return intentExtras != null &&
                intentExtras.containsKey("notification_id") &&
                intentExtras.containsKey("message")
    }

    /**
     * Intents relaunched from the recent apps list are skipped whole, so their links do not run
     * again. intentHandled then stays false, and fragment attaches keep refreshing the toolbar.
     */
    private fun handleIntent(intent: Intent) {
        if (isLaunchedFromHistory()) return

        if (deepLinkManager().isDeepLink(intent)) {
            // Saved extras are copied into a new Bundle through its constructor; when nothing is
            // saved, null is passed on.
            deepLinkManager().setPendingExtras(savedDeepLinkExtras()?.let(::Bundle))
            deepLinkManager().handle(this, intent.extras)
        }

        // Runs for every handled intent, whether or not it was a deep link.
        deepLinkManager().consume(intent)
        intentHandled = true
    }

    /**
     * Referrer data is sent after handleIntent. Example: link_url "/x" with referrer "abc" sends
     * "/x?utm_source=abc&utm_medium=organic". A missing link_url appears as the text null in that
     * string.
     */
    private fun handleNewIntent(intent: Intent) {
        val referrer = intent.getStringExtra("referrer")
        val linkUrl = intent.getStringExtra("link_url")
        handleIntent(intent)
        if (referrer != null) {
            AnalyticsManager.sendCampaignData("$linkUrl?utm_source=$referrer&utm_medium=organic")
        }
        // Push campaign tracking needs both extras and tracking consent. A parsed payload sends
        // its type as a campaign event and as the source of a campaign string; a bare notification
        // intent sends a fixed source.
        if (intent.extras != null && TrackingConsent.getInstance(this).isTrackingAllowed()) {
            val payload = PushPayload.fromBundle(intent.extras)
            if (payload != null) {
                val type = payload.type.toString()
                val campaignUrl = "https://www.market.example/?utm_source=UrbanAirship-$type"
                valdadexAnalytics.trackEvent(
                    "campaign_details",
                    "source" to "transactional",
                    "medium" to "push",
                    "campaign" to type
                )
                AnalyticsManager.sendCampaignData(campaignUrl)
            } else if (isNotificationIntent(intent)) {
                AnalyticsManager.sendCampaignData("https://www.market.example/?utm_source=Blueshift")
            }
        }
    }

    /**
     * Counts one level only: the child back stacks of fragments that are added right now. Example:
     * added pages with 1 and 2 child entries give 3.
     */
    private fun countBackStackEntries(fm: FragmentManager): Int {
        var total = 0
        for (f in fm.fragments) {
            if (f.isAdded) total += f.childFragmentManager.backStackEntryCount
        }
        return total
    }

    /**
     * Acts only when Discover is shown. It hides back and clear, restores the hint, empties the
     * query and drops focus; for any other page it does nothing.
     */
    private fun resetSearchToolbar() {
        val fragment = getCurrentFragment2() ?: return
        if (fragment is DiscoverFragment) {
            fragment.getSearchToolbar()?.apply {
                setBackVisible(false)
                setClearVisible(false)
                setSearchHint(getString(R.string.search_hint))
                setSearchQuery("")
                clearFocus()
            }
        }
    }

    /**
     * Only position 4 while logged out changes the layout: the root margin becomes the negative
     * status bar height and the status bar turns transparent. Example: a 24 px status bar gives a
     * top margin of -24. Every other case uses margin 0 and normal icon colours. The cast throws
     * if the root's layout params are not margin params.
     */
    private fun layoutForPosition(tabPosition: Int) {
        val mlParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        val logger = ThemeHelper.newInstance()

        if (tabPosition == 4) {
            if (isHomeTabEnabled()) {
                mlParams.topMargin = 0
                window.let(logger::updateStatusBarIconColor)
            } else {
                // The layout is pulled up under the status bar
                mlParams.topMargin = -WindowInsetsUtil.statusBarHeight(window)
                window.let(logger::setTransparentStatusBar)
            }
        } else {
            window.let(logger::updateStatusBarIconColor)
            mlParams.topMargin = 0
        }
        // The params object is assigned back so the root requests a new layout; changing the
        // object alone does not lay it out again.
        binding.root.layoutParams = mlParams
    }

    /**
     * Returns true and selects HOME only when the navigator's manager and every added page's child
     * manager have empty back stacks. Otherwise it returns false, and the caller runs the default
     * back handling.
     */
    private fun navigateHomeIfAtRoot(): Boolean {
        val fm = tabControlFragment?.fragmentManager ?: return false
        val backstackEntries = countBackStackEntries(fm)
        if (fm.backStackEntryCount == 0 && backstackEntries == 0) {
            navigateToPage(Page.HOME)
            return true
        }
        return false
    }

    /**
     * MAINTENANCE and FORCED open their screens every time they are emitted. UPDATE shows a
     * non-cancelable dialog with two buttons. Every other value is ignored.
     */
    private fun onVersionCheck(update: ConfigManager.UpdateType) {
        when (update) {
            ConfigManager.UpdateType.MAINTENANCE -> {
                MaintenanceActivity.show(this, update.maintenanceMessage)
            }

            ConfigManager.UpdateType.FORCED -> {
                ForcedUpdate.show(this)
            }

            ConfigManager.UpdateType.UPDATE -> {
                // No dialog when the stored ignored version equals update.version, or when a
                // dialog is already open. A different version shows the dialog again.
                if (update.version != ignoredVersionPref.get() && !updateDialogShown) {
                    val dialogClickListener =
                        DialogInterface.OnClickListener { dialog, which ->
                            when (which) {
                                DialogInterface.BUTTON_POSITIVE -> {
                                    ContextActions.openUrl(
                                        update.storeUrl ?: ConfigManager.Links.GOOGLE_PLAY.link,
                                        this@HomeActivity
                                    )
                                }

                                DialogInterface.BUTTON_NEGATIVE -> {
                                    // Stores this version, so the dialog stays hidden until a
                                    // different version is emitted.
                                    ignoredVersionPref.set(update.version)
                                }
                            }
                            // The dialog is not cancelable, so this listener is its only way out,
                            // and it always re-arms the flag.
                            updateDialogShown = false
                            dialog.dismiss()
                        }
                    MaterialAlertDialogBuilder(this@HomeActivity)
                        .setTitle(R.string.update_available_title)
                        .setMessage(R.string.update_available_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.update_now, dialogClickListener)
                        .setNegativeButton(R.string.update_later, dialogClickListener)
                        .show()
                    // Set right after show, so emissions while the dialog is open are dropped.
                    updateDialogShown = true
                    AnalyticsManager.tagScreen(AnalyticsManager.SCREEN.VERSION)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Adds the fragment to the shown page's sub_fragment_container with SUB_FRAGMENT_TAG, on that
     * page's child back stack, as its primary navigation fragment. It returns without doing
     * anything when child state is saved or no page is shown.
     */
    fun showSubFragment(fragment: ValdadexFragment, animation: Boolean) {
        if (hasChildBackStack()) return

        if (tabControlFragment?.currentFragment == null) return
        val currentFragment = tabControlFragment?.currentFragment
            ?: throw IllegalArgumentException("CurrentFragment is null. Not possible but removes the ? requirements")
        currentFragment.let {
            val transaction = it.childFragmentManager.beginTransaction()
                .setPrimaryNavigationFragment(fragment)
            if (animation) {
                transaction.setCustomAnimations(
                    R.anim.fragment_enter, R.animator.fragment_exit,
                    R.animator.fragment_pop_enter, R.anim.fragment_pop_exit
                )
            }
            transaction.addToBackStack(null)
            try {
                // add can throw, for example for a fragment that already carries another tag or
                // container. A fresh Exception is recorded for its call stack next to the cause,
                // and nothing is committed.
                transaction.add(R.id.sub_fragment_container, fragment, SUB_FRAGMENT_TAG)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(Exception())
                FirebaseCrashlytics.getInstance().recordException(e)
                return
            }
            try {
                // If commit throws, commitAllowingStateLoss is tried. Any error from that attempt
                // is recorded before the original exception.
                transaction.commit()
            } catch (e: Exception) {
                try {
                    transaction.commitAllowingStateLoss()
                } catch (e2: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e2)
                }
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun onSessionCleared() {
        // When the session is cleared, the profile page is requested.
        navigateToPage(Page.PROFILE)
    }

    /**
     * Adds the fragment to the activity's own manager in fullscreen_container with the
     * FULLSCREEN_FRAGMENT tag and on the activity back stack. getFullscreenFragment finds it only
     * if it is a FullscreenFragment.
     */
    fun showFullscreenFragment(fragment: ValdadexFragment) {
        if (hasChildBackStack()) return

        val transaction = supportFragmentManager.beginTransaction()
            .setPrimaryNavigationFragment(fragment)
            .setCustomAnimations(
                R.anim.fragment_enter, R.animator.fragment_exit,
                R.animator.fragment_pop_enter, R.anim.fragment_pop_exit
            )
            .addToBackStack(null)
            .add(R.id.fullscreen_container, fragment, FULLSCREEN_FRAGMENT)
        try {
            // After the state save, commit throws with the transaction already marked committed,
            // so no retry could run: the commit allowing state loss is taken up front.
            if (supportFragmentManager.isStateSaved) transaction.commitAllowingStateLoss() else transaction.commit()
        } catch (e: Exception) {
            transaction.commitAllowingStateLoss()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Status 2 with ids 10 to 13 is routed again through the deep link manager under a fixed task
     * name. Ids 10 to 12 start from the current intent's extras, 13 and 14 from an empty bundle,
     * and 14 is not consumed. Statuses 10 and 12 redeem the value as a promo code before
     * forwarding. Any other status goes to the current, fullscreen and sub fragments. Badges are
     * refreshed in every case.
     */
    override fun handleDeepLinkResult(status: Int, id: Int, value: String, reset: Boolean) {
        // The base class handles the result first; the routing below follows.
        super.handleDeepLinkResult(status, id, value, reset)

        // Captured before the routing, so every branch forwards to the page that was shown when
        // the result arrived.
        val fragment = getCurrentFragment2()
        if (status == 2) {
            when (id) {
                10 -> {
                    deepLinkManager().handle(
                        this,
                        (intent.extras ?: Bundle()).apply {
                            putString("deeplink_task", "Messaging")
                        }
                    )

                    deepLinkManager().consume(intent)
                }

                11 -> {
                    deepLinkManager().handle(
                        this,
                        (intent.extras ?: Bundle()).apply {
                            putString("deeplink_task", "MessagingThread")
                            // For id 11, the value is the thread id.
                            putString("messaging_thread_id", value)
                        }
                    )

                    deepLinkManager().consume(intent)
                }

                12 -> {
                    deepLinkManager().handle(
                        this,
                        (intent.extras ?: Bundle()).apply {
                            putString("deeplink_task", "FavouriteSellers")
                        }
                    )

                    deepLinkManager().consume(intent)
                }

                13 -> {
                    deepLinkManager().handle(
                        this,
                        Bundle().apply {
                            putString("deeplink_task", "PicksForYou")
                        }
                    )

                    deepLinkManager().consume(intent)
                }

                14 -> {
                    deepLinkManager().handle(
                        this,
                        Bundle().apply {
                            putString("deeplink_task", "HomeValdadexFashion")
                        }
                    )
                }

                else -> fragment?.onDeepLinkResult(status, id, value, reset)
            }
        } else if (status == 10) {
            // handlePromoCode starts its redemption in a coroutine, so the page is told about the
            // result before the redemption finishes.
            handlePromoCode(value)
            fragment?.onDeepLinkResult(status, id, value, reset)
        } else if (status == 12) {
            handlePromoCode(value)
            fragment?.onDeepLinkResult(status, id, value, reset)
        } else {
            fragment?.onDeepLinkResult(status, id, value, reset)
            getFullscreenFragment()?.onDeepLinkResult(status, id, value, reset)
            getSubFragment()?.onDeepLinkResult(status, id, value, reset)
        }
        // Reapplies the cached counts only; it fetches nothing new.
        refreshTabBadges()
    }

    /**
     * Selection waits until the lifecycle is at least STARTED. When called from onCreate, the tab
     * is selected after onStart, not before onCreate returns. When the activity is already
     * started, it runs straight away. A position with no tab does nothing, and selecting fires
     * tabSelectedListener.
     */
    fun navigateToPage(page: Page) {
        lifecycleScope.launch {
            lifecycle.withStarted {
                binding.tabLayout.getTabAt(page.position)?.select()
            }
        }
    }

    /**
     * Only visibility is kept; the keyboard height is not used.
     */
    override fun onStateChanged(isShown: Boolean, keyboardHeight: Int) {
        keyboardShown = isShown
    }

    /** Selects a tab as the start page and the deep links name it. */
    /**
     * Back to the start, as a fresh start shows it (ResetDeepLinkJob, with the link's [source]): the
     * screens opened over the tabs are closed and HOME is selected with a session, LOGIN without one.
     */
    fun reset(source: String) {
        AppLogger.debug("Reset to the start from", source)
        // Pops every entry on the activity's own back stack, which is where fullscreen fragments
        // live. This runs asynchronously and leaves the pages' child stacks alone.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        navigateToPage(if (isHomeTabEnabled()) Page.HOME else Page.LOGIN)
    }

    /**
     * Matches pages by enum name. Page.valueOf throws IllegalArgumentException for a TabPage name
     * that Page lacks.
     */
    fun setCurrentTab(page: TabPage) = navigateToPage(Page.valueOf(page.name))

    fun selectTab(page: Page) = navigateToPage(page)

    /** While a login runs, taps on the tabs are ignored. */
    fun enableTabChanges(enable: Boolean) = setTabsTouchEnabled(enable)

    /**
     * findFragmentByType returns only instances of the type or null, and Class.cast passes null
     * through, so this cast does not fail.
     */
    fun <T : Fragment> findFragment(fragmentType: Class<T>, fragmentManager: FragmentManager): T? =
        fragmentType.cast(findFragmentByType(fragmentType, fragmentManager))

    /** Shows the saved search's results over the Discover tab. */
    fun presentSavedSearchOnDiscovery(savedSearch: SavedSearch) {
        // If the activity is not started, the tab switch waits and presentFragment runs first.
        // When started, the switch happens before the fragment is presented.
        navigateToPage(Page.DISCOVER)
        presentFragment(StandaloneCategoryNavigation.newSavedSearchInstance(savedSearch.searchId))
    }

    fun openChat() = MessagingActivity.start(this)

    /** A selling campaign link: selling starts with its code. */
    fun handleSellingClick(promoCode: String) = handlePromoCode(promoCode)

    /** Selects HOME and the page of its pager at the position, as live links ask. */
    fun selectHomeFragmentPage(position: Int) {
        // Both coroutines wait for STARTED and are launched in order, so HOME is selected before
        // its pager page is forced. If the HOME page is not a HomeFragment, nothing is paged.
        navigateToPage(Page.HOME)
        lifecycleScope.launch {
            lifecycle.withStarted {
                (tabControlFragment?.fragmentFor(Page.HOME) as? HomeFragment)?.forcePage(position)
            }
        }
    }

    /** The feed variant follows the user's saved start page theme, so the fashion link opens the start page. */
    fun openFashion() = selectHomeFragmentPage(HomeFragment.HomeTab.HOME.ordinal)

    fun showInAppReview() {
        inAppReviewUtil.launchReviewRequest(this)
    }

    /**
     * Turns a requested page into the one that fits the account. Example: a logged-out request for
     * PROFILE gives LOGIN, and SELLING in the young layout gives YOUNG. All other pages pass
     * through unchanged.
     */
    override fun resolveKey(nextPage: Page): Page {
        return when (nextPage) {
            Page.PROFILE, Page.LOGIN -> when (accountManager.isLoggedIn()) {
                true -> Page.PROFILE
                false -> Page.LOGIN
            }

            Page.SELLING, Page.YOUNG -> when (isYoungLayout()) {
                true -> Page.YOUNG
                false -> Page.SELLING
            }

            else -> nextPage
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleActivityResult(requestCode, resultCode, data)
    }

    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        with(data) {
            // The login_action extra is removed before the data reaches any fragment. Null data is
            // allowed.
            this?.removeExtra("login_action")
        }
        val currentFragment = getCurrentFragment2()
        // The shown page and any fullscreen fragment get the result; sub fragments do not.
        currentFragment?.onActivityResult(requestCode, resultCode, data)
        getFullscreenFragment()?.onActivityResult(requestCode, resultCode, data)

        // The first match wins. 303 shows a banner. 44, or any code while logged in, refreshes
        // badges, and 44 also notifies badge listeners. 30 reaches the login sheet only while
        // logged out. Example: a logged-in user returning 30 gets a badge refresh and no sheet.
        val providerBadgeRefresh = resultCode == 44
        when {
            resultCode == 303 -> MessageBanner.getInstance()
                .show(R.string.result_notice, this)

            providerBadgeRefresh || isHomeTabEnabled() -> {
                refreshTabBadges()
                if (providerBadgeRefresh) {
                    onBadgesChanged()
                }
            }

            resultCode == 30 ->
                LoginBottomSheet
                    .newInstance(15, 44, "", false)
                    .show(supportFragmentManager, null)
        }
    }

    /**
     * consumeBackPress gets the first chance. On any tab except HOME, a back-handling child
     * fragment, then Discover's suggestions, then the tab's root state are checked before the
     * default back runs.
     */
    override fun onBackPressed() {
        if (consumeBackPress()) return

        if (tabControlFragment?.currentKey() != Page.HOME) {
            // Takes the first BackHandlingFragment in the shown page's child manager.
            val fragment = findChildFragment(BackHandlingFragment::class.java)
            if (fragment is BackHandlingFragment) {
                // If that fragment declines, the default back runs. Either way, the later checks
                // are skipped.
                if (!fragment.handleBackPress()) {
                    super.onBackPressed()
                }
                return
            }
            val currentFragment = getCurrentFragment2()
            if (currentFragment is DiscoverFragment) {
                // Visible suggestions are closed with focus cleared, and no navigation happens.
                if (currentFragment.getSuggestionsView().visibility == View.VISIBLE) {
                    currentFragment.getSuggestionsView().visibility = View.GONE
                    currentFragment.getSearchToolbar()?.clearFocus()
                } else if (!navigateHomeIfAtRoot()) {
                    resetSearchToolbar()
                    super.onBackPressed()
                }
            } else if (!navigateHomeIfAtRoot()) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Navigation state is restored before the tabs and pages are built.
        navigationState().restore(savedInstanceState)
        initAnalytics()
        // When a deferred link with a target URI comes back, it is opened as a VIEW intent. A null
        // result does nothing.
        AppLinkData.fetchDeferredAppLinkData(this) { appLinkData ->
            appLinkData?.targetUri?.let {
                startActivity(Intent(Intent.ACTION_VIEW, it))
            }
        }
        // Must come before setupTabs, because binding reads this view.
        setContentView(R.layout.activity_home)
        setupTabs(savedInstanceState)
        // setupTabs has just filled tabItems, so this first apply gets past the null check on slot
        // 2.
        refreshTabBadgesOnCreate()
        // Each count observer stores one value and reapplies all badges. Their current values
        // arrive once the activity starts.
        mainViewModel.versionCheck.observe(this, ::onVersionCheck)
        mainViewModel.unreadMessageCount.observe(this) { count ->
            unreadMessageCount = count
            applyTabBadges()
        }
        mainViewModel.unreadOfferCount.observe(this) { count ->
            unreadOfferCount = count
            applyTabBadges()
        }
        mainViewModel.profileBadgeCount.observe(this) { count ->
            profileBadgeCount = count
            applyTabBadges()
        }
        mainViewModel.sellingBadgeCount.observe(this) { count ->
            sellingBadgeCount = count
            applyTabBadges()
        }
        mainViewModel.buyingBadgeCount.observe(this) { count ->
            buyingBadgeCount = count
            applyTabBadges()
        }
        // A true value means the user is logged out.
        mainViewModel.loginState.observe(this) { isLoggedOut ->
            onLoginStateChanged(isLoggedOut)
        }
        mainViewModel.profileTabIcons.observe(this) {
            updateProfileTabIcons(it.first, it.second)
        }
        mainViewModel.onIntentReceived(this, intent)
        updateNavigationBarStyle()
        // Order matters: make-offer tags are set before the counter-offer copies, and live
        // reminder tags before the steps that copy WishlistReminder3min, BuyingWon and
        // SellingSold.
        registerDraftAddPhotoOptin()
        registerMakeOfferNotifications()
        registerWishlistReminderNotifications()
        registerCounterOfferNotifications()
        registerLiveReminderNotifications()
        registerWishlistPriceLoweredNotifications()
        registerShipmentSentNotifications()
        registerCombinedShippingPriceNotifications()
        registerPayoutFailedNotifications()
        registerFeedbackReminderNotifications()
        registerInvoiceNotifications()
        registerOrderInformationNotifications()
        registerCombinedShippingUpsellNotifications()
        registerQrCodeNotifications()
        registerWishlistResellNotifications()
        lifecycle.addObserver(mainViewModel)
        appConfig().fetch()
        CurrencyFormatter.restoreRate()
        // The session is refreshed only when the user is logged in.
        if (isHomeTabEnabled()) {
            accountManager.refreshSession()
        }
        messagingBadgeController = messagingBadgeControllerFactory.create(this)
        lifecycle.addObserver(mainViewModel.lifecycleObserver)
        userMessagingPlatformManger.requestConsent(this)
    }

    override fun onDestroy() {
        // The tab listener and the fragment attach listener are removed before super.onDestroy,
        // and the navigator's back stack is cleared.
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        tabControlFragment?.clearBackStack()
        messagingBadgeController = null
        supportFragmentManager.removeFragmentOnAttachListener(fragmentLifecycleCallbacks)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later reads of intent, such as the launch-from-history
        // check and the extras in handleDeepLinkResult, see the new one.
        setIntent(intent)
        handleNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Unregistered before hiding the keyboard, so the hide is not reported and keyboardShown
        // stays as it was for onResume.
        keyboardWatcher.unregister(this)
        KeyboardUtil.hideKeyboard(binding.container)
    }

    override fun onResume() {
        super.onResume()
        keyboardWatcher.register(this, this)
        if (keyboardShown) {
            // The keyboard is reopened 100 ms after resume through a post on the container.
            binding.container.postDelayed({ showPendingMessage() }, 100L)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        navigationState().save()
        val fragment = getCurrentFragment2()
        if (fragment != null && !fragment.isAdded) {
            return
        }
        tabControlFragment?.let {
            // setupTabs reads this position back with Page.fromPosition on restore.
            outState.putInt(SAVED_STATE_CURRENT_PAGE, it.currentKey().position)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        applyWindowTheme()
        // On tablets the tab strip is centred.
        if (ScreenMetrics.isTablet(this)) {
            binding.tabLayout.tabGravity = TabLayout.GRAVITY_CENTER
        }
        // Checked on every start.
        optInManager.showIfNeeded(supportFragmentManager)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Badges are reapplied whenever the window regains focus, for example after a dialog
            // closes.
            applyTabBadges()
        }
    }

    override fun linkToSharedViewPool(recyclerView: RecyclerView) {
        recyclerView.setRecycledViewPool(recycledViewPool)
        // Linear lists also give their children back to the shared pool when detached, so other
        // lists can reuse them.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            (recyclerView.layoutManager as LinearLayoutManager).recycleChildrenOnDetach = true
        }
    }

    fun showFragmentWithAnimation(fragment: ValdadexFragment) {
        showSubFragment(fragment, true)
    }

    fun dismissConfirmationSheet() {
        (supportFragmentManager.findFragmentByTag("ConfirmationBottomSheet") as? DialogFragment)?.dismiss()
    }

    fun setTabsTouchEnabled(enable: Boolean) {
        // While disabled, every touch on a tab is consumed
        val consumeTouch = if (enable) null else View.OnTouchListener { _, _ -> true }
        // Only tabs with a custom view are affected; a null listener restores normal touches.
        for (i in 0 until binding.tabLayout.tabCount) {
            val currentTab = binding.tabLayout.getTabAt(i)
            currentTab?.customView?.setOnTouchListener(consumeTouch)
        }
    }

    fun findChildFragment(fragmentType: Class<*>): Fragment? {
        // Returns null when no page is shown.
        return findFragmentByType(fragmentType, getCurrentFragment2()?.childFragmentManager ?: return null)
    }

    fun findFragmentByType(fragmentType: Class<*>, fragmentManager: FragmentManager): Fragment? {
        // Returns the first match in manager order. isInstance also matches subclasses.
        for (f in fragmentManager.fragments) {
            if (fragmentType.isInstance(f)) return f
        }
        return null
    }

    fun getSubFragment(): ValdadexFragment? {
        val currentFragment = tabControlFragment?.currentFragment ?: return null
        // childFragmentManager throws on a fragment that is not attached, hence the isAdded check.
        // The cast throws if the tagged fragment is not a ValdadexFragment.
        return if (currentFragment.isAdded) currentFragment.childFragmentManager.findFragmentByTag(
            SUB_FRAGMENT_TAG
        ) as ValdadexFragment? else null
    }

    private fun getFullscreenFragment(): ValdadexFragment? {
        val fragment = supportFragmentManager.findFragmentByTag(FULLSCREEN_FRAGMENT)
        // A tagged fragment that is not a FullscreenFragment counts as absent.
        return if (fragment is FullscreenFragment) fragment as ValdadexFragment else null
    }

    fun getCurrentFragment2(): ValdadexFragment? {
        // Null before setupTabs, or when the navigator's current fragment is not a
        // ValdadexFragment.
        val controller: FragmentNavigator = tabControlFragment ?: return null
        return controller.currentFragment as? ValdadexFragment
    }

    /**
     * True only while the shown page is added and its child manager has saved state, which is the
     * window in which transactions would throw.
     */
    private fun hasChildBackStack(): Boolean {
        val fragment = getCurrentFragment2()
        return fragment != null && fragment.isAdded &&
                getCurrentFragment2()?.childFragmentManager?.isStateSaved == true
    }

    private fun isLaunchedFromHistory(): Boolean {
        // The platform sets this flag when the task is relaunched from the recent apps list.
        return (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0
    }

    private fun setupTabs(savedInstanceState: Bundle?) {
        // Seven pages are registered in tab_container, and withOption passes this activity as the
        // navigator's NavigationAction. The navigator is committed before any tab is selected.
        tabControlFragment = NavigationControllers.getNavigationControllerForActivity(this)
            .withContainerId(R.id.tab_container)
            .push(Page.HOME)
            .push(Page.DISCOVER)
            .push(Page.BUY)
            .push(Page.SELLING)
            .push(Page.YOUNG)
            .push(Page.PROFILE)
            .push(Page.LOGIN)
            .withOption(this)
            .also { it.commit() }

        setupTabLayout()
        when (savedInstanceState == null) {
            // A fresh start opens HOME when logged in and LOGIN otherwise.
            true -> navigateToPage(when (isHomeTabEnabled()) {
                true -> Page.HOME
                false -> Page.LOGIN
            })
            // getInt gives 0 when the key is missing, for example when onSaveInstanceState
            // returned early, so position 0 is used.
            false -> navigateToPage(
                Page.fromPosition(savedInstanceState.getInt(SAVED_STATE_CURRENT_PAGE))
            )
        }

        // handleIntent is called from here only when the ready event has not fired yet. If the
        // event already holds a value, the launch intent is not handled by this call. It is
        // observed after the first tab is asked for, so a link's tab is selected after it.
        if (!(tabControlFragment as NavigationHostFragment).readyEvent().hasValue()) {
            (tabControlFragment as NavigationHostFragment).readyEvent().observe(this) {
                // The observer stays registered for the activity's lifetime, and each emission
                // handles the activity's current intent.
                handleIntent(intent)
            }
        }
    }

    /**
     * Builds one MainTabItem per page from buildTabs. An existing tab at the index is reused, or a
     * new one is added without selecting it. The tab's tag keeps the resolved page.
     */
    private fun setupTabLayout() {
        binding.tabLayout.setBackgroundColor(ColorUtil.getColor(R.color.tab_bar_background, this))
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)

        Page
            .buildTabs(isHomeTabEnabled(), isYoungLayout())
            .toTypedArray()
            .forEachIndexed { index, page ->
                val tabPage: Page = when (page) {
                    // In the young layout, SELLING is shown as YOUNG, with its icons and title.
                    Page.SELLING -> when (isYoungLayout()) {
                        true -> Page.YOUNG
                        false -> page
                    }

                    else -> page
                }
                // Passing false to addTab adds the tab without selecting it, so onTabSelected does
                // not fire while the tabs are being built.
                val tab = binding.tabLayout.getTabAt(index) ?: binding.tabLayout.newTab().apply {
                    binding.tabLayout.addTab(
                        this, false
                    )
                }

                tabItems[index] = MainTabItem(this).apply {
                    id = index
                    setIcons(tabPage.selectedIcon, tabPage.unselectedIcon)
                    title = tabPage.title
                    setOnClickListener {
                        // Marks the tap as the user's before select, so a reselect that follows
                        // can scroll to the top.
                        userTabSelected = true
                        tab.select()
                    }
                }

                tab.setText(tabPage.title)
                tab.customView = tabItems[index]
                tab.tag = tabPage
            }

        updateProfileBadge()
    }

    private fun updateProfileBadge() {
        // Slot 4 shows the profile badge.
        tabItems[4]?.setProfileBadge(getProfileBadgeCount())
    }

    private fun getProfileBadgeCount(): Int {
        // Logged-out users always see 0, whatever count is cached.
        return if (accountManager.isLoggedIn()) profileBadgeCount else 0
    }

    private fun refreshTabBadgesOnCreate() {
        applyTabBadges()
    }

    private fun refreshTabBadges() {
        applyTabBadges()
    }

    private fun onLoginStateChanged(isLoggedOut: Boolean) {
        // On logout, the stacks are cleared, Discover is refreshed and PROFILE is requested, and
        // then the activity is recreated. On login, push tags are updated and the user is
        // reloaded.
        if (isLoggedOut) {
            tabControlFragment?.clearBackStack()
            popChildBackStack()
            refreshDiscoverFragment()
            navigateToPage(Page.PROFILE)
            recreate()
        } else {
            PushManager.instance.updateTags()
            mainViewModel.reloadUser()
        }
        applyTabBadges()
    }

    private fun applyTabBadges() {
        // All slots are null before setupTabLayout, so the whole update is skipped. Slot 1 never
        // gets a badge.
        if (tabItems[2] == null) return
        tabItems[0]?.setBadgeCounts(unreadMessageCount, unreadOfferCount)
        tabItems[2]?.setBadgeCount(sellingBadgeCount)
        tabItems[3]?.setBadgeCount(buyingBadgeCount)
        tabItems[4]?.setProfileBadge(getProfileBadgeCount())
    }

    private fun isHomeTabEnabled(): Boolean {
        // Same check as logged in; the home tab and login state share it.
        return accountManager.isLoggedIn
    }

    fun popChildBackStack() {
        // Pops one entry asynchronously, not immediately.
        tabControlFragment?.currentFragment?.childFragmentManager?.popBackStack()
    }

    private fun updateProfileTabIcons(selectedIcon: Int, unselectedIcon: Int) {
        tabItems[4]?.setIcons(selectedIcon, unselectedIcon, false)
    }

    private fun isYoungLayout(): Boolean {
        // Young layout needs a logged-in user who is not above eighteen.
        return accountManager.isLoggedIn && !accountManager.isAboveEighteenYears
    }

    private fun showPendingMessage() {
        KeyboardUtil.showKeyboard(binding.container)
    }

    /**
     * Logged in: redemption runs under NonCancellable, so once started it finishes even if the
     * activity's scope is cancelled. Logged out: a login sheet is shown on the ValdadexActivity
     * found from this context, if there is one.
     */
    fun handlePromoCode(promoCode: String) {
        if (accountManager.isLoggedIn()) {
            lifecycleScope.launch {
                withContext(NonCancellable) {
                    this@HomeActivity.redeemPromoCode(promoCode, source = "home_new")
                }
            }

        } else {
            ValdadexActivity.fromContext(this)?.let {
                LoginBottomSheet.newInstance(12, 0, "", false)
                    .show(it.supportFragmentManager, null)
            }
        }
    }

    companion object {
        /**
         * The tags here are the keys used to find sub and fullscreen fragments. The last constant
         * is the saved-state key for the tab position.
         */
        const val SUB_FRAGMENT_TAG = "SUB_FRAGMENT"
        private const val FULLSCREEN_FRAGMENT = "FULLSCREEN_FRAGMENT"
        private const val SAVED_STATE_CURRENT_PAGE = "SAVED_STATE_CURRENT_PAGE"
    }
}
