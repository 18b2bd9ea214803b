/*
 * Turns incoming URLs and launch intents into in-app navigation on the home screen. URLs on the
 * two short-link hosts are either opened as an email-preferences web view or resolved with a HEAD
 * request whose redirect target is fed back into handleUrl. Every other URL is mapped by
 * DeepLinkResolver to a task plus extras. startDeeplinkActivity packs that task into an Intent for
 * HomeActivity marked with "deeplink_request", and handleDeeplink later reads the same bundle keys
 * back, selects a bottom tab, and opens the matching fragment, activity or login sheet. Work that
 * touches the Realm database or the network runs in mainScope coroutines, while screen changes are
 * posted to the main thread.
 */
package push

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.valdadex.valdadex.screens.settings.app.AppSettingsBottomSheet
import com.valdadex.valdadex.screens.settings.app.AppSettingsFragment
import com.valdadex.valdadex.screens.ValdadexFragment
import app.util2.ContextActions
import com.valdadex.valdadex.screens.buying.BuyingFragment
import com.valdadex.valdadex.screens.campaign.CampaignFragment
import com.valdadex.valdadex.screens.cause.CauseFragment
import app.device.ScreenMetrics
import ui.dropdown.NotificationDropdown
import app.validation.EmailLoginBottomSheet
import com.valdadex.valdadex.screens.settings.email.EmailSettingsFragment
import com.valdadex.valdadex.screens.results.StandaloneCategoryNavigation
import com.valdadex.valdadex.screens.profile.user.FavouriteSellersFragment
import app.syi.edit.PublishSuccessResult
import app.login.sheet.LoginBottomSheet
import app.logout.LogoutFragment
import com.valdadex.valdadex.screens.messaging.MessagingActivityTablet
import app.navigation.MainTab
import com.valdadex.valdadex.screens.settings.notification.NotificationSettingsFragment
import app.evvovia.OnboardingFragment
import app.evvovia.OnboardingType
import app.clicks.ChoosePasswordBottomSheet
import app.sell.PublishConfirmFragment
import com.valdadex.valdadex.screens.buying.purchased.PurchasedFragment
import com.valdadex.valdadex.screens.recommendations.RecommendationsFragment
import referral2.InjectedFragment
import resources.R
import app.data.UserSalesManager as DraftRepository
import com.valdadex.valdadex.screens.profile.user.search.SavedSearchesFragment
import app.search2.SearchRepository
import com.valdadex.valdadex.screens.settings.security.SecuritySettingsFragment
import com.valdadex.valdadex.screens.selling.SellingFragment
import com.valdadex.valdadex.screens.settings.seller.SellerSettingsFragment as SellerSettingsFragment2
import app.zensarix.SettingsFragment
import shipping.qrcode.ShippingQrCodeSheet
import io.realm.kotlin.Realm as LocalDatabase
import app.mainthread.MainThread
import com.valdadex.valdadex.screens.selling.expired.UnsoldFragment
import com.valdadex.valdadex.screens.buying.wishlist.WishlistFragment

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.valdadex.valdadex.deeplinking.DeepLinkResolver
import com.valdadex.valdadex.deeplinking.DeepLinkState.DeepLinkTask
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.productCategoryGetOrCreate
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.itemListingFromId
import com.valdadex.valdadex.models.unmanaged.ValdadexUrl
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.user
import com.valdadex.valdadex.screens.cause.inspiration.CausesInspirationFragment as CauseInspirationFragment
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.imagesearch.PickPhotoFragment as ImageSearchDialog
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.messaging.MessagingActivity
import com.valdadex.valdadex.screens.orderinformation.OrderInformationActivity
import com.valdadex.valdadex.screens.overview.OverviewFragment
import com.valdadex.valdadex.screens.selling.sold.SoldFragment
import com.valdadex.valdadex.screens.settings.account.AccountSettingsFragment
import com.valdadex.valdadex.screens.evbeno.EvbeNoActivity
import com.valdadex.valdadex.screens.verification.customtab.ValdadexCustomTabActivity
import com.valdadex.valdadex.screens.version.MaintenanceActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.syi.SyiDraft
import com.valdadex.valdadex.syi.SyiNavigator

import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.screens.results.ResultsFragment

/**
 * Holds the collaborators that handleDeeplink needs. mainScope launches its coroutines, and realm
 * is written to when listings, users, drafts and categories are looked up. searchManager parses
 * search URLs, and campaignManager fetches a campaign before its screen opens. accountManager
 * decides between logged-in screens and login prompts, and userSalesManager is only passed through
 * to the SyiNavigator draft flows.
 */
class DeepLinkHandler2(
    internal val mainScope: CoroutineScope,
    internal val searchManager: SearchRepository,
    internal val accountManager: AccountManager,
    internal val realm: LocalDatabase,
    private val campaignManager: CampaignRepository,
    internal val userSalesManager: DraftRepository
) {

    /**
     * Whenever tabOverride is non-null it wins, so a tab carried in the "tab_override" extra
     * replaces the tab that each task would pick by default; tab is used only when no override
     * exists.
     */
    internal fun selectTab(activity: HomeActivity, tab: MainTab, tabOverride: MainTab?) {
        if (tabOverride == null) {
            activity.navigateToPage(tab)
        } else {
            activity.navigateToPage(tabOverride)
        }
    }

    /**
     * Switches to the profile tab first, then starts the tablet or phone messaging activity
     * depending on ScreenMetrics.isTablet. The thread id is always written to the extras, so
     * opening the plain inbox sends the default empty string.
     */
    private fun openMessagingInbox(activity: HomeActivity, threadId: String = "") {
        selectTab(activity, MainTab.PROFILE, null)
        if (ScreenMetrics.isTablet(activity)) {
            MessagingActivityTablet.start(activity, bundleOf().apply { putString("messaging_thread_id", threadId) })
        } else {
            MessagingActivity.start(activity, bundleOf().apply { putString("messaging_thread_id", threadId) })
        }
    }

    /**
     * A null activity or fragment makes this a silent no-op. The fragment is never shown
     * synchronously: a delay of zero or less posts it to the main thread, and any other value
     * posts it after that many milliseconds. Callers rely on this ordering. The settings tasks
     * show SettingsFragment with the default 50 ms and the specific sub-screen with 100 ms, so the
     * sub-screen lands on top of the settings list.
     */
    internal fun showScreenDelayed(fragment: ValdadexFragment?, activity: HomeActivity?, delay: Long = 50L) {
        if (activity == null) {
            return
        }
        if (fragment == null) {
            return
        }
        if (delay <= 0L) {
            MainThread.post { activity.showFragmentWithAnimation(fragment) }
        } else {
            MainThread.postDelayed(delay) { activity.showFragmentWithAnimation(fragment) }
        }
    }

    // Reads the redirect target of a short link without following it; the callback runs on the main thread.
    private fun resolveRedirect(sourceUrl: String, callback: (String?) -> Unit) {
        // The Handler is bound to the main looper whatever thread calls this, so the callback
        // reaches the main thread even though the request runs on the background Thread created
        // below.
        val handler = Handler(Looper.getMainLooper())
        Thread {
            try {
                val connection = FirebasePerfUrlConnection.instrument(URL(sourceUrl).openConnection()) as HttpURLConnection
                // Redirects are turned off so that the 3xx response itself is returned and its
                // Location header can be read; HEAD asks only for headers, so no body is
                // transferred.
                connection.instanceFollowRedirects = false
                connection.useCaches = false
                connection.requestMethod = "HEAD"
                connection.connect()
                // getHeaderField returns null when the response carries no Location header, for
                // example a plain 200 response, so the caller then receives null exactly as it
                // would after an exception.
                val location = connection.getHeaderField("Location")
                // The callback only receives the header string already read, so disconnecting
                // right after posting it does not affect what the callback sees.
                handler.post { callback(location) }
                connection.disconnect()
            } catch (e: Exception) {
                // Any failure, such as a malformed URL, a cast failure or a network error, is
                // turned into a null callback, because an uncaught exception would end the thread
                // without the caller ever hearing back.
                handler.post { callback(null) }
            }
        }.start()
    }

    fun handleUrl(
        context: Context,
        url: String,
        referrer: String? = null,
        tabOverride: MainTab? = null,
        source: String? = null
    ): Boolean {
        // The host test is plain substring containment on the whole URL. The second host has to be
        // listed separately because "links.news.shop.example" does not contain
        // "links.shop.example" as a substring.
        if (!url.contains("links.shop.example") && !url.contains("links.news.shop.example")) {
            val state = DeepLinkResolver.resolve(url, accountManager, source)
            if (state.task == DeepLinkTask.None) {
                return false
            }
            // Verification return URLs skip HomeActivity and all extras; only the task's string
            // form is handed to the custom-tab activity.
            if (state.task == DeepLinkTask.VerificationReturnUrl) {
                ValdadexCustomTabActivity.start(context, task = state.task.toString())
                return true
            }
            // The resolver's extras bundle is modified in place, so referrer and tab override
            // travel alongside whatever keys the resolver set. state.handled becomes the clearTop
            // argument of startDeeplinkActivity.
            val extras = state.extras
            if (referrer != null) {
                extras.putString("referrer", referrer)
            }
            if (tabOverride != null) {
                // The tab is stored by enum name, and handleDeeplink turns it back with
                // MainTab.valueOf, so the name must match a MainTab constant.
                extras.putString("tab_override", tabOverride.name)
            }
            startDeeplinkActivity(state.task, extras, state.handled, context)
        } else if (url.contains("/customer/email_preferences")) {
            // Email-preferences links on the short-link hosts are not redirected. They open as a
            // web view with a fixed title resource and with clearTop set.
            val bundle = Bundle()
            bundle.putString("link_url", url)
            bundle.putInt("web_view_title_id", R.string.email_preferences_title)
            startDeeplinkActivity(DeepLinkTask.WebView, bundle, true, context)
        } else {
            // The resolved location goes through handleUrl again, so it can itself be another
            // short link and trigger another lookup. Only referrer is forwarded; tabOverride and
            // source fall back to null on that call. A null location is dropped without any
            // navigation.
            resolveRedirect(url) { location ->
                if (location != null) {
                    handleUrl(context, location, referrer)
                }
            }
        }
        return true
    }

    /**
     * Removes only the request marker; "deeplink_task" and every other extra stay in the bundle. A
     * null bundle is ignored.
     */
    fun clearDeeplinkRequest(bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        bundle.remove("deeplink_request")
    }

    /**
     * True when either the "deeplink_request" or the "app_shortcut" boolean extra is true; a
     * missing key reads as false. Example: an intent holding only app_shortcut=true returns true,
     * while one with no extras returns false.
     */
    fun isDeeplinkOrShortcut(intent: Intent?): Boolean {
        var result = false
        if (intent != null && intent.extras != null) {
            val isShortcut = intent.extras?.getBoolean("app_shortcut") ?: false
            if ((intent.extras?.getBoolean("deeplink_request") ?: false) || isShortcut) {
                result = true
            }
        }
        return result
    }

    /**
     * Builds a launcher-style MAIN intent for HomeActivity. A null context does nothing. The
     * caller's bundle is copied in first, so the "deeplink_request" and "deeplink_task" values
     * written afterwards replace any same-named keys from it.
     */
    fun startDeeplinkActivity(task: DeepLinkTask, bundle: Bundle?, clearTop: Boolean, context: Context?) {
        if (context == null) {
            return
        }
        val intent = Intent(context, HomeActivity::class.java)
        intent.setAction("android.intent.action.MAIN")
        intent.addCategory("android.intent.category.LAUNCHER")
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        // NEW_TASK | CLEAR_TOP | SINGLE_TOP, or NEW_TASK only
        intent.setFlags(if (clearTop) 872415232 else 268435456)
        // These two extras are what isDeeplinkOrShortcut and handleDeeplink read. The task travels
        // as its toString form and is parsed back with DeepLinkTask.fromName.
        intent.putExtra("deeplink_request", true)
        intent.putExtra("deeplink_task", task.toString())
        context.startActivity(intent)
    }

    /**
     * URLs recognised by ValdadexUrl.isValdadexLink go through handleUrl, so their boolean result
     * is discarded here. Any other non-empty URL is handed to the system as an ACTION_VIEW intent.
     * Null or empty input does nothing.
     */
    fun openExternalLink(url: String?, context: Context) {
        if (!url.isNullOrEmpty()) {
            if (ValdadexUrl.isValdadexLink(url)) {
                handleUrl(context, url)
            } else if (url.length > 0) {
                context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
            }
        }
    }

    /**
     * Strips the task name, the request marker and the listing id from the intent itself. Other
     * keys such as "tab_override", "link_url" or "app_shortcut" remain.
     */
    fun clearDeeplinkExtras(intent: Intent?) {
        if (intent != null && intent.extras != null) {
            if (intent.hasExtra("deeplink_task")) {
                intent.removeExtra("deeplink_task")
            }
            if (intent.hasExtra("deeplink_request")) {
                intent.removeExtra("deeplink_request")
            }
            if (intent.hasExtra("key-item-listing-id")) {
                intent.removeExtra("key-item-listing-id")
            }
        }
    }

    /**
     * Dispatches on the task named by "deeplink_task". It returns false for a null activity or
     * bundle, for DeepLinkTask.None, and for the two search tasks without usable input. Otherwise
     * it returns true, including for tasks with no branch and when a coroutine started here later
     * shows nothing. Most branches first pick a tab, with the override taking precedence. They
     * then either show the target screen or, for logged-out users, a login sheet whose arguments
     * describe the target.
     */
    fun handleDeeplink(activity: HomeActivity?, bundle: Bundle?): Boolean {
        if (activity == null) {
            return false
        }
        if (bundle == null) {
            return false
        }
        val task = DeepLinkTask.fromName(bundle.getString("deeplink_task"))
        // Removing the flag after sending the analytics event means a later pass over the same
        // bundle does not count the shortcut again.
        if (bundle.getBoolean("app_shortcut", false)) {
            AnalyticsTracker2.sendEvent("Application Shortcut", HashMap(), "Used Application Shortcut", task.toString())
            bundle.remove("app_shortcut")
        }
        // Posted, not called directly, so dismissible runs after the current main-thread work,
        // which includes the synchronous branch code below.
        MainThread.post { activity.dismissible() }
        // getInt yields 0 when the key is absent, which the category checks below treat as having
        // no category.
        val categoryId = bundle.getInt("category_id")
        val linkUrl = bundle.getString("link_url")
        val tabOverrideName = bundle.getString("tab_override")
        // The stored name is turned back into a MainTab by valueOf, so it must be one of that
        // enum's constant names, as written by handleUrl.
        val tabOverride = if (tabOverrideName != null) MainTab.valueOf(tabOverrideName) else null
        when (task) {
            DeepLinkTask.SettingsAccount,
            DeepLinkTask.SettingsSelling,
            DeepLinkTask.SettingsEmail,
            DeepLinkTask.SettingsNotifications,
            DeepLinkTask.SettingsSecurity,
            DeepLinkTask.Settings -> {
                // All six settings tasks land on the profile tab. When logged in, the settings
                // list is shown after 50 ms, and for every task except plain Settings the
                // sub-screen follows at 100 ms on top of it. When logged out, the login sheet
                // receives linkUrl, or "" if it is absent.
                selectTab(activity, MainTab.PROFILE, tabOverride)
                if (accountManager.isLoggedIn()) {
                    showScreenDelayed(SettingsFragment(), activity)
                    val settingsScreen: ValdadexFragment? = when (task) {
                        DeepLinkTask.SettingsAccount -> AccountSettingsFragment()
                        DeepLinkTask.SettingsSelling -> SellerSettingsFragment2()
                        DeepLinkTask.SettingsEmail -> EmailSettingsFragment()
                        DeepLinkTask.SettingsNotifications -> NotificationSettingsFragment()
                        DeepLinkTask.SettingsSecurity -> SecuritySettingsFragment()
                        else -> null
                    }
                    if (settingsScreen != null) {
                        showScreenDelayed(settingsScreen, activity, 100L)
                    }
                } else {
                    LoginBottomSheet.newInstance(13, 0, linkUrl ?: "", false).show(activity.supportFragmentManager, null)
                }
            }
            DeepLinkTask.None -> return false
            DeepLinkTask.Login -> {
                // The login sheet gets four fields joined by "|" in a fixed order: return URL,
                // username, connect and connect match. Missing keys become "", so a return URL of
                // "x" with nothing else gives "x|||". A user who is already logged in skips the
                // sheet and, if the return URL is non-empty, follows it through handleUrl.
                val returnUrl = bundle.getString("login_return_url", "")
                val loginData = String.format(
                    "%s|%s|%s|%s",
                    returnUrl,
                    bundle.getString("login_username", ""),
                    bundle.getString("login_connect", ""),
                    bundle.getString("login_connect_match", "")
                )
                if (accountManager.isLoggedIn()) {
                    if (returnUrl!!.length > 0) {
                        handleUrl(activity, returnUrl)
                    }
                } else {
                    LoginBottomSheet.newInstance(13, 0, loginData, true).show(activity.supportFragmentManager, null)
                }
            }
            DeepLinkTask.EmailLogin -> {
                if (!accountManager.isLoggedIn()) {
                    (activity.supportFragmentManager.findFragmentByTag("EmailLoginBottomSheet") as? DialogFragment)?.dismiss()
                    EmailLoginBottomSheet.newInstance().show(activity.supportFragmentManager, "EmailLoginBottomSheet")
                }
            }
            DeepLinkTask.AccountLogout -> {
                if (accountManager.isLoggedIn()) {
                    (activity.supportFragmentManager.findFragmentByTag("LogoutBottomSheet") as? DialogFragment)?.dismiss()
                    LogoutFragment.newInstance(false).show(activity.supportFragmentManager, "LogoutBottomSheet")
                }
            }
            DeepLinkTask.ChoosePassword -> {
                // Missing "key" or "source" extras become empty strings. The confirmation sheet is
                // dismissed before the password sheet is shown.
                val key = bundle.getString("key", "")
                val source = bundle.getString("source", "")
                activity.dismissConfirmationSheet()
                ChoosePasswordBottomSheet.newInstance(key!!, source!!).show(activity.supportFragmentManager, null)
            }
            DeepLinkTask.Maintenance -> MaintenanceActivity.show(activity, bundle.getString("message"))
            DeepLinkTask.RestartItem -> {
                // A listing id of 0, the default when the key is absent, or a logged-out user
                // means nothing happens. The listing is fetched inside a realm write, and
                // ReuseListingCoroutine then runs on Dispatchers.Main.
                val itemId = bundle.getInt("key-item-listing-id")
                if (itemId != 0 && accountManager.isLoggedIn()) {
                    mainScope.launch {
                        val listing = realm.write { itemListingFromId(itemId) }
                        withContext(Dispatchers.Main) {
                            ReuseListingCoroutine(this@DeepLinkHandler2, listing, activity).run()
                        }
                    }
                }
            }
            DeepLinkTask.OpenItem -> {
                val itemId = bundle.getInt("key-item-listing-id")
                if (itemId != 0) {
                    // With the "promote" flag and a logged-in user, the publish-confirmation
                    // screen opens as an upsell for that item instead of the listing itself.
                    // Otherwise the listing opens from a coroutine. Its source is parsed from the
                    // "source" extra with DEEP_LINK as the fallback given to fromValue, or is
                    // DEEP_LINK outright when the extra is absent.
                    if (bundle.getBoolean("promote", false) && accountManager.isLoggedIn()) {
                        activity.showFragmentWithAnimation(
                            PublishConfirmFragment.newInstance(PublishSuccessResult(itemId, isUpsell = true))
                        )
                    } else {
                        mainScope.launch {
                            val listing = realm.write { itemListingFromId(itemId) }
                            val sourceValue = bundle.getString("source")
                            val source = if (sourceValue != null) {
                                ItemListingSource.fromValue(sourceValue, ItemListingSource.DEEP_LINK)
                            } else {
                                ItemListingSource.DEEP_LINK
                            }
                            ItemListingActivity.start(activity, listing, source)
                        }
                    }
                }
            }
            DeepLinkTask.PreDraft -> {
                val predraftId = bundle.getString("predraft_id") ?: ""
                if (predraftId.length > 0) {
                    // The predraft id is saved to the database before the login check, so it is
                    // stored even for logged-out users, who are then shown a login sheet from
                    // inside the coroutine.
                    mainScope.launch {
                        realm.write { SyiDraft.savePredraftId(this, predraftId) }
                        if (accountManager.isLoggedIn()) {
                            SyiNavigator.launchResellFromPredraft(realm, activity, accountManager, userSalesManager)
                        } else {
                            LoginBottomSheet.newInstance(15, 44, "", false).show(activity.supportFragmentManager, null)
                        }
                    }
                }
            }
            DeepLinkTask.Draft -> {
                val draftId = bundle.getString("draft_id") ?: ""
                if (draftId.length > 0) {
                    // Unlike PreDraft, the login check happens first, and nothing is stored for
                    // logged-out users. An empty or missing draft id does nothing.
                    if (accountManager.isLoggedIn()) {
                        mainScope.launch {
                            SyiNavigator.launchDraft(realm, activity, draftId, accountManager, userSalesManager)
                        }
                    } else {
                        LoginBottomSheet.newInstance(15, 44, "", false).show(activity.supportFragmentManager, null)
                    }
                }
            }
            DeepLinkTask.OpenEvbeNoItem -> {
                // -1 marks a missing listing id, and the activity launches when either id is
                // present. Example: no listing id but a shop item id of "x" launches with itemId
                // -1 and "x"; neither id present does nothing.
                val itemId = bundle.getInt("key-item-listing-id", -1)
                val shopItemId = bundle.getString("valdadex_shop_item_id", "")
                if (itemId != -1 || shopItemId!!.length > 0) {
                    EvbeNoActivity.launch(activity, itemId, shopItemId!!)
                }
            }
            DeepLinkTask.UserReviews,
            DeepLinkTask.UserListings -> {
                // A missing user id reads as 0. The user is obtained inside a realm write, and
                // OverviewFragment opens on the feedback tab for UserReviews and on the listings
                // tab for UserListings.
                val userId = bundle.getInt("user_id")
                mainScope.launch {
                    val user = realm.write { user(userId) }
                    withContext(Dispatchers.Main) {
                        showScreenDelayed(OverviewFragment.create(user, if (task == DeepLinkTask.UserReviews) OverviewFragment.DefaultTab.FEEDBACK else OverviewFragment.DefaultTab.LISTINGS), activity)
                    }
                }
            }
            DeepLinkTask.BuyingFeedback -> {
                // This branch and the next three select their tab in both the logged-in and
                // logged-out paths. When logged out, the login sheet receives the ordinal of the
                // target section so that it can identify the destination.
                if (accountManager.isLoggedIn()) {
                    selectTab(activity, MainTab.BUY, tabOverride)
                    showScreenDelayed(PurchasedFragment().showFeedback(), activity)
                } else {
                    selectTab(activity, MainTab.BUY, tabOverride)
                    LoginBottomSheet.newInstance(2, BuyingFragment.BuyingIndexes.LEAVE_FEEDBACK.ordinal)
                        .show(activity.supportFragmentManager, null)
                }
            }
            DeepLinkTask.BuyingToPay -> {
                if (accountManager.isLoggedIn()) {
                    selectTab(activity, MainTab.BUY, tabOverride)
                    showScreenDelayed(PurchasedFragment().showUnpaid(), activity)
                } else {
                    selectTab(activity, MainTab.BUY, tabOverride)
                    LoginBottomSheet.newInstance(2, BuyingFragment.BuyingIndexes.UNPAID.ordinal)
                        .show(activity.supportFragmentManager, null)
                }
            }
            DeepLinkTask.SellingFeedback -> {
                if (accountManager.isLoggedIn()) {
                    selectTab(activity, MainTab.SELLING, tabOverride)
                    showScreenDelayed(SoldFragment().showLeaveFeedback(), activity)
                } else {
                    selectTab(activity, MainTab.SELLING, tabOverride)
                    LoginBottomSheet.newInstance(2, SellingFragment.SellingActions.LeaveFeedback.ordinal)
                        .show(activity.supportFragmentManager, null)
                }
            }
            DeepLinkTask.SellingToSend -> {
                if (accountManager.isLoggedIn()) {
                    selectTab(activity, MainTab.SELLING, tabOverride)
                    showScreenDelayed(SoldFragment().showToSend(), activity)
                } else {
                    selectTab(activity, MainTab.SELLING, tabOverride)
                    LoginBottomSheet.newInstance(2, SellingFragment.SellingActions.SendItems.ordinal)
                        .show(activity.supportFragmentManager, null)
                }
            }
            DeepLinkTask.SellingSold -> {
                // The sold and unsold tasks select the selling tab once, before the login check,
                // then show the list or the login sheet carrying that list's action ordinal.
                selectTab(activity, MainTab.SELLING, tabOverride)
                if (accountManager.isLoggedIn()) {
                    showScreenDelayed(SoldFragment(), activity)
                } else {
                    LoginBottomSheet.newInstance(2, SellingFragment.SellingActions.SoldItems.ordinal)
                        .show(activity.supportFragmentManager, null)
                }
            }
            DeepLinkTask.SellingUnsold -> {
                selectTab(activity, MainTab.SELLING, tabOverride)
                if (accountManager.isLoggedIn()) {
                    showScreenDelayed(UnsoldFragment(), activity)
                } else {
                    LoginBottomSheet.newInstance(2, SellingFragment.SellingActions.UnsoldItems.ordinal)
                        .show(activity.supportFragmentManager, null)
                }
            }
            DeepLinkTask.Wishlist -> {
                selectTab(activity, MainTab.BUY, tabOverride)
                if (accountManager.isLoggedIn()) {
                    // A "filter" of "ended" or "active" chooses a preset view; any other value, or
                    // none, opens the default wishlist.
                    val wishlist = when (bundle.getString("filter")) {
                        "ended" -> WishlistFragment().showEnded()
                        "active" -> WishlistFragment().showActive()
                        else -> WishlistFragment()
                    }
                    showScreenDelayed(wishlist, activity)
                } else {
                    LoginBottomSheet.newInstance(2, BuyingFragment.BuyingIndexes.WISHLIST.ordinal)
                        .show(activity.supportFragmentManager, null)
                }
            }
            DeepLinkTask.SavedSearches -> {
                selectTab(activity, MainTab.BUY, tabOverride)
                // The settings flag is passed both to the saved-searches screen and, as state, to
                // the login sheet, so the logged-out path also carries it.
                val showSettings = bundle.getBoolean("saved_search_show_settings")
                if (accountManager.isLoggedIn()) {
                    showScreenDelayed(
                        SavedSearchesFragment.newInstance(showSettings),
                        activity
                    )
                } else {
                    LoginBottomSheet.newInstance(7, BuyingFragment.BuyingIndexes.SAVED_SEARCHES.ordinal, state = showSettings)
                        .show(activity.supportFragmentManager, null)
                }
            }
            DeepLinkTask.SettingsApp -> {
                selectTab(activity, MainTab.PROFILE, tabOverride)
                if (accountManager.isLoggedIn()) {
                    showScreenDelayed(AppSettingsFragment(), activity)
                } else {
                    // Logged-out users get a bottom sheet version of app settings instead of the
                    // full settings fragment.
                    AppSettingsBottomSheet.newInstance().show(activity.supportFragmentManager, "AppSettingsBottomSheet")
                }
            }
            DeepLinkTask.SettingsPayout -> {
                selectTab(activity, MainTab.PROFILE, tabOverride)
                if (accountManager.isLoggedIn()) {
                    showScreenDelayed(SettingsFragment(), activity)
                    // The title is the string resource when "web_view_title_id" is non-zero,
                    // otherwise the literal "web_view_title" extra, defaulting to "". The settings
                    // list is queued behind the web activity that opens on top.
                    val titleId = bundle.getInt("web_view_title_id", 0)
                    val title = if (titleId == 0) bundle.getString("web_view_title", "") else activity.getString(titleId)
                    ValdadexWebActivity.show(activity, title!!, linkUrl)
                } else {
                    LoginBottomSheet.newInstance(13, 0, linkUrl ?: "", false).show(activity.supportFragmentManager, null)
                }
            }
            DeepLinkTask.CreateAd -> {
                // Logged-in users go straight into a new listing with no tab change. Logged-out
                // users are moved to the home tab and shown a login sheet.
                if (accountManager.isLoggedIn()) {
                    mainScope.launch { SyiNavigator.openNewListing(realm, activity, "deep_link", accountManager = accountManager) }
                } else {
                    selectTab(activity, MainTab.HOME, tabOverride)
                    LoginBottomSheet.newInstance(12, 0).show(activity.supportFragmentManager, null)
                }
            }
            DeepLinkTask.Discovery -> selectTab(activity, MainTab.DISCOVER, tabOverride)
            DeepLinkTask.Search -> {
                // An empty link returns false at once. Otherwise parsing runs in a coroutine, and
                // the tab changes only after it succeeds, so a failed parse leaves the screen
                // untouched while true has already been returned. The parsed params are handed
                // over by their hashCode property.
                if (!linkUrl.isNullOrEmpty()) {
                    mainScope.launch {
                        val (isSuccess, params) = searchManager.parseSearchUrl(linkUrl)
                        if (isSuccess && params != null) {
                            selectTab(activity, MainTab.DISCOVER, tabOverride)
                            showScreenDelayed(
                                StandaloneCategoryNavigation.newSearchParamsInstance(params.hashCode, false),
                                activity
                            )
                        }
                    }
                } else {
                    return false
                }
            }
            DeepLinkTask.SearchWithCategory -> {
                // Besides a link, a category id of at least 1 is required; category 0, the default
                // when the key is missing, returns false. The id is only checked here, and the
                // results come from the parsed link.
                if (!linkUrl.isNullOrEmpty() && categoryId >= 1) {
                    mainScope.launch {
                        val (isSuccess, params) = searchManager.parseSearchUrl(linkUrl)
                        if (isSuccess && params != null) {
                            selectTab(activity, MainTab.DISCOVER, tabOverride)
                            showScreenDelayed(
                                StandaloneCategoryNavigation.newSearchParamsInstance(params.hashCode, false),
                                activity
                            )
                        }
                    }
                } else {
                    return false
                }
            }
            DeepLinkTask.Category -> {
                // The category row is stored first so that the category instance shown next can
                // refer to it.
                if (categoryId > 0) {
                    mainScope.launch {
                        // The category is stored (created with only its id if new) before its results are shown.
                        realm.write { productCategoryGetOrCreate(categoryId) }
                        selectTab(activity, MainTab.DISCOVER, tabOverride)
                        showScreenDelayed(StandaloneCategoryNavigation.newCategoryInstance(categoryId, false), activity)
                    }
                }
            }
            DeepLinkTask.Campaign -> {
                val campaignId = bundle.getString("campaign_id") ?: ""
                if (campaignId.length > 0) {
                    mainScope.launch {
                        // The campaign is fetched before any navigation. On success it opens on
                        // the home tab. A 404 is handled below, and any other failure shows
                        // nothing.
                        val (isSuccess, statusCode) = campaignManager.fetchCampaign(campaignId)
                        if (isSuccess) {
                            selectTab(activity, MainTab.HOME, tabOverride)
                            showScreenDelayed(CampaignFragment.newInstance(campaignId), activity)
                        } else if (statusCode == 404) {
                            // Unknown campaigns fall back to a search for the campaign id
                            selectTab(activity, MainTab.DISCOVER, tabOverride)
                            showScreenDelayed(ResultsFragment.create("", 0, null, 0, true, SearchParams(), null, false, false, false, campaignId), activity)
                        }
                    }
                }
            }
            DeepLinkTask.Cause -> {
                val causeId = bundle.getString("cause_id") ?: ""
                // An empty or missing cause id does nothing; otherwise the cause opens on the home
                // tab.
                if (causeId.length > 0) {
                    selectTab(activity, MainTab.HOME, tabOverride)
                    showScreenDelayed(CauseFragment.newInstance(causeId), activity)
                }
            }
            DeepLinkTask.CauseInspiration -> {
                selectTab(activity, MainTab.HOME, tabOverride)
                showScreenDelayed(CauseInspirationFragment.newInstance(), activity)
            }
            // No tab is selected for this task; the closing-soon list is pushed over whatever tab
            // is current.
            DeepLinkTask.EndingSoon -> showScreenDelayed(StandaloneCategoryNavigation.newClosingSoonInstance(), activity)
            DeepLinkTask.SavedSearch -> {
                // The tab change is posted, and the screen goes through showScreenDelayed's 50 ms
                // post, so the tab switch runs first. Logged-out users still get the tab switch,
                // followed by a login-required message.
                MainThread.post { selectTab(activity, MainTab.BUY, tabOverride) }
                if (accountManager.isLoggedIn()) {
                    mainScope.launch {
                        withContext(Dispatchers.Main) {
                            showScreenDelayed(StandaloneCategoryNavigation.newSavedSearchInstance(bundle.getInt("saved_search_id")), activity)
                        }
                    }
                } else {
                    NotificationDropdown.getInstance().showMessage(R.string.login_required_message, activity)
                }
            }
            DeepLinkTask.WebView -> {
                MainThread.post {
                    // The whole branch is posted to the main thread. Login is demanded only when
                    // "check_login_state" is true, and the title is resolved the same way as in
                    // SettingsPayout.
                    if (bundle.getBoolean("check_login_state", false) && !accountManager.isLoggedIn()) {
                        LoginBottomSheet.newInstance(13, 0, linkUrl ?: "").show(activity.supportFragmentManager, null)
                    } else {
                        val titleId = bundle.getInt("web_view_title_id", 0)
                        val title = if (titleId == 0) bundle.getString("web_view_title", "") else activity.getString(titleId)
                        ValdadexWebActivity.show(activity, title!!, bundle.getString("link_url"))
                    }
                }
            }
            // External web links are handed to ContextActions.openUrl with no login check.
            DeepLinkTask.WebViewExternal -> ContextActions.openUrl(bundle.getString("link_url"), activity)
            DeepLinkTask.MyInvoices -> {
                selectTab(activity, MainTab.PROFILE, tabOverride)
                // The title is chosen from the current user's fee-netting flag before the login
                // check; a null user gives the plain invoices title.
                val user = accountManager.currentUser
                val titleRes = if (user != null && user.hasFeeNetting) R.string.invoices_and_fees_title else R.string.invoices_title
                if (accountManager.isLoggedIn()) {
                    ValdadexWebActivity.show(activity, titleRes, AppConfig.WebLink.INVOICES.url)
                } else {
                    NotificationDropdown.getInstance().showMessage(R.string.login_required_message, activity)
                }
            }
            DeepLinkTask.SellingCampaign -> {
                // A missing promo code becomes "", and the code is passed either to the selling
                // flow or to the login sheet.
                val promoCode = bundle.getString("promo_code") ?: ""
                if (accountManager.isLoggedIn()) {
                    activity.handleSellingClick(promoCode)
                } else {
                    LoginBottomSheet.newInstance(12, 0, promoCode).show(activity.supportFragmentManager, null)
                }
            }
            DeepLinkTask.SellingQrCode -> {
                // The shipping QR sheet opens on the selling tab without any login check.
                selectTab(activity, MainTab.SELLING, tabOverride)
                ShippingQrCodeSheet.newInstance().show(activity.supportFragmentManager, "ShippingQrCodeSheet")
            }
            DeepLinkTask.Messaging -> {
                // Posted to the main thread. When logged in, openMessagingInbox selects the
                // profile tab itself, so tabOverride is only applied in the logged-out path.
                MainThread.post {
                    if (accountManager.isLoggedIn()) {
                        openMessagingInbox(activity)
                    } else {
                        selectTab(activity, MainTab.PROFILE, tabOverride)
                        LoginBottomSheet.newInstance(2, 10).show(activity.supportFragmentManager, null)
                    }
                }
            }
            DeepLinkTask.MessagingThread -> {
                MainThread.post {
                    // The thread id is read before bundle.clear() empties the bundle, including
                    // its task name. The logged-in path then opens that thread, and the logged-out
                    // path passes the id to the login sheet.
                    val threadId = bundle.getString("messaging_thread_id") ?: ""
                    if (accountManager.isLoggedIn()) {
                        bundle.clear()
                        openMessagingInbox(activity, threadId)
                    } else {
                        selectTab(activity, MainTab.PROFILE, tabOverride)
                        LoginBottomSheet.newInstance(2, 11, threadId).show(activity.supportFragmentManager, null)
                    }
                }
            }
            DeepLinkTask.PicksForYou -> {
                // The recommendations screen is shown directly inside the posted block rather than
                // through showScreenDelayed.
                MainThread.post {
                    selectTab(activity, MainTab.HOME, tabOverride)
                    if (accountManager.isLoggedIn()) {
                        activity.showFragmentWithAnimation(RecommendationsFragment())
                    } else {
                        LoginBottomSheet.newInstance(2, 13).show(activity.supportFragmentManager, null)
                    }
                }
            }
            DeepLinkTask.FavouriteSellers -> {
                selectTab(activity, MainTab.BUY, tabOverride)
                if (accountManager.isLoggedIn()) {
                    // The favourite sellers screen is shown immediately after the tab switch,
                    // without showScreenDelayed's delay.
                    activity.showFragmentWithAnimation(FavouriteSellersFragment())
                } else {
                    LoginBottomSheet.newInstance(2, 12).show(activity.supportFragmentManager, null)
                }
            }
            DeepLinkTask.HowToBuy -> {
                selectTab(activity, MainTab.BUY, tabOverride)
                // Both onboarding tasks show their guide without a login check, after moving to
                // the buying or selling tab.
                OnboardingFragment.newInstance(OnboardingType.BUYING).show(activity.supportFragmentManager, null)
            }
            DeepLinkTask.HowToSell -> {
                selectTab(activity, MainTab.SELLING, tabOverride)
                OnboardingFragment.newInstance(OnboardingType.SELLING).show(activity.supportFragmentManager, null)
            }
            DeepLinkTask.ImageSearch -> ImageSearchDialog.newInstance().show(activity.supportFragmentManager, "tag-tip-dialog")
            // Logged-out users land on the LOGIN tab unless a tab override says otherwise.
            DeepLinkTask.Home -> selectTab(activity, if (accountManager.isLoggedIn()) MainTab.HOME else MainTab.LOGIN, tabOverride)
            DeepLinkTask.HomeValdadexFashion -> {
                // The tab is chosen from the login state, and only logged-in users then see the
                // fashion section; others get a login sheet.
                selectTab(activity, if (accountManager.isLoggedIn()) MainTab.HOME else MainTab.LOGIN, tabOverride)
                if (accountManager.isLoggedIn()) {
                    activity.openFashion()
                } else {
                    LoginBottomSheet.newInstance(2, 14).show(activity.supportFragmentManager, null)
                }
            }
            DeepLinkTask.Referral -> {
                // Logged-in users get the referral sheet, and logged-out users get a login sheet.
                if (accountManager.isLoggedIn()) {
                    InjectedFragment.newInstance().show(activity.supportFragmentManager, null)
                } else {
                    LoginBottomSheet.newInstance(21).show(activity.supportFragmentManager, null)
                }
            }
            DeepLinkTask.SavedSearchNewHit -> {
                // Same sequence as SavedSearch, except that the discover tab is selected.
                MainThread.post { selectTab(activity, MainTab.DISCOVER, tabOverride) }
                if (accountManager.isLoggedIn()) {
                    mainScope.launch {
                        withContext(Dispatchers.Main) {
                            showScreenDelayed(StandaloneCategoryNavigation.newSavedSearchInstance(bundle.getInt("saved_search_id")), activity)
                        }
                    }
                } else {
                    NotificationDropdown.getInstance().showMessage(R.string.login_required_message, activity)
                }
            }
            DeepLinkTask.OrderInformation -> {
                // Opens order information without a login check; a missing order id is passed as
                // "".
                OrderInformationActivity.start(activity, bundle.getString("order_id", ""), false)
            }
            // Registration only selects the profile tab (or the override) and opens no screen.
            DeepLinkTask.Register -> selectTab(activity, MainTab.PROFILE, tabOverride)
            else -> {}
        }
        // Reached by every branch that does not return early, including tasks with no matching
        // case.
        return true
    }
}
