/*
 * Sets up a JavaScript-enabled WebView for the app's pages and decides, for each URL, whether the
 * app takes over navigation or leaves it to the WebView. handleUrl runs a fixed chain of checks:
 * carrier sites, PDFs and labels, mailto, tel, BankID, Swish, and then app deep links. The first
 * match wins, and it returns true when the app took over. loadUrlWithHeaders adds device, locale
 * and analytics headers from buildHeaders, plus authorization headers when the user is logged in,
 * but only for URLs on the app's own hosts. Deep links go through a home activity when one can be
 * reached from the view's context, and otherwise through the injected deep-link handler. The
 * lateinit fields must be injected before handleUrl runs, or reading them throws.
 */
package com.valdadex.valdadex.screens.web.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import app.core.BankIdLauncher
import app.device.ScreenMetrics
import app.language.AppLanguageManager
import app.manager.AppManager
import app.text2.TextUtils2
import app.util2.ContextActions
import com.valdadex.valdadex.deeplinking.DeepLinkResolver
import com.valdadex.valdadex.deeplinking.DeepLinkState
import com.valdadex.valdadex.deeplinking.DeepLinkState.DeepLinkTask
import com.valdadex.valdadex.deeplinking.SwishHandler
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.web.ValdadexPDFActivity
import com.valdadex.valdadex.screens.web.webLocaleKey
import push.AccountManager
import javax.inject.Inject
import push.AnalyticsTracker2
import push.DeepLinkHandler2
import java.util.Locale

/**
 * Custom WebView used for the app's own rendered pages.
 */
class ValdadexWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : InjectableValdadexWebView(context, attrs, defStyleAttr) {

    /**
     * Read by handleUrl for deep-link resolution. This is a different type from the account
     * manager that loadUrlWithHeaders receives as a parameter.
     */
    @Inject
    lateinit var accountManager: AccountManager
    @Inject
    lateinit var deepLinkManager: DeepLinkHandler2
    /**
     * Whether this is a child web view rather than a standalone one.
     */
    var isChildView = false

    /**
     * If these deeplink types are found in incoming url, they will NOT be further processed.
     */
    private val handledDeepLinkTypes = mutableListOf<DeepLinkTask>(
        DeepLinkTask.Home,
        DeepLinkTask.HomeValdadexFashion,
        DeepLinkTask.Maintenance,
        DeepLinkTask.OpenEvbeNoItem,
        DeepLinkTask.EditAccount,
        DeepLinkTask.SellingFeedback,
        DeepLinkTask.RestartItem,
        DeepLinkTask.Wishlist,
        DeepLinkTask.SavedSearches,
        DeepLinkTask.CreateAd,
        DeepLinkTask.SearchWithCategory,
        DeepLinkTask.Campaign,
        DeepLinkTask.Discovery,
        DeepLinkTask.SavedSearch,
        DeepLinkTask.SellingSold,
        DeepLinkTask.EndingSoon,
        DeepLinkTask.SellingCampaign,
        DeepLinkTask.WebView,
        DeepLinkTask.WebViewExternal,
        DeepLinkTask.Login,
        DeepLinkTask.Messaging,
        DeepLinkTask.MessagingThread,
        DeepLinkTask.MyInvoices,
        DeepLinkTask.PicksForYou,
        DeepLinkTask.Settings,
        DeepLinkTask.SettingsSelling,
        DeepLinkTask.SettingsEmail,
        DeepLinkTask.SettingsNotifications,
        DeepLinkTask.SettingsSecurity,
        DeepLinkTask.SettingsAccount,
        DeepLinkTask.SettingsApp,
        DeepLinkTask.FavouriteSellers
    )

    /**
     * These settings are applied once, when the view is constructed, before any URL is loaded.
     */
    init {
        overScrollMode = View.OVER_SCROLL_NEVER
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportMultipleWindows(true)
        settings.domStorageEnabled = true
        settings.databaseEnabled = true

        // Enable pinch zoom without the on-screen zoom controls
        settings.builtInZoomControls = true
        settings.displayZoomControls = false

        // Use the page's viewport and fit the content to the screen
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true

        CookieManager.getInstance().acceptCookie()

        // Clear the in memory history
        clearHistory()
    }

    /**
     * Builds a new map on every call from the current device, language, locale, version and
     * analytics values, so a later call picks up a changed login state or language.
     */
    private fun buildHeaders(accountManager: com.valdadex.valdadex.managers.AccountManager): Map<String, String> {
        val headers = HashMap<String, String>()

        // Get device info
        val deviceInfo = ScreenMetrics.getDeviceInfo(context)
        val android = "android"
        val device = deviceInfo.model
        val platformFormFactor =
            if (ScreenMetrics.isTablet(context)) "tablet" else "mobile" //mobile or tablet
        val language = AppLanguageManager.currentLanguageTag()
        var versionName = AppManager.getVersionName()
        // Drops everything from the first hyphen onward, so "4.2.1-beta" becomes "4.2.1". A
        // version with no hyphen is left unchanged.
        val _index = versionName.indexOf("-")
        if (_index != -1) {
            versionName = versionName.substring(0, _index)
        }

        // A build whose trimmed version name is exactly "Nightly" reports the fixed version 4.0.0
        // instead.
        headers["X-Valdadex-App-Version"] =
            if (versionName == "Nightly") "4.0.0" else versionName
        headers["X-Valdadex-App-Device"] = "$device ($platformFormFactor)"
        headers["X-Valdadex-App-Build"] = "${AppManager.getVersionCode()}"
        headers["X-Valdadex-App-OS"] = android
        // A missing OS version is sent as an empty header value rather than being left out.
        headers["X-Valdadex-App-OS-Version"] = deviceInfo.osVersion.orEmpty()
        headers["X-Valdadex-App"] = "Native"
        headers["X-Language"] = language
        headers["X-Locale"] = webLocaleKey(accountManager)
        headers["X-Valdadex-App-GA-Tracking-Ids"] = "UA-0000000-00"

        // Add account info only of user is logged in
        if (accountManager.isLoggedIn()) {
            // The raw access token is sent as the Authorization value, or an empty string if it is
            // null. The analytics client ID is also sent only for logged-in users.
            headers["Authorization"] = accountManager.getAccessToken().orEmpty()
            headers["X-Valdadex-App-GA-Client-Id"] =
                AnalyticsTracker2.clientId
        }
        // The instance ID and session ID do not depend on login; each is added only when it is
        // non-null.
        val firebaseInstanceId = AnalyticsTracker2.firebaseInstanceId
        if (firebaseInstanceId != null) {
            headers["X-Valdadex-App-GA-App-Instance-Id"] = firebaseInstanceId
        }

        val sessionId = AnalyticsTracker2.sessionId
        if (sessionId != null) {
            headers["X-Valdadex-App-GA-App-Session-Id"] = sessionId.toString()
        }

        return headers
    }

    /**
     * Check if the url points to one of the app's own hosts.
     */
    private fun isValdadexUrl(url: String): Boolean {
        // The host is lowercased with Locale.ROOT, so matching ignores case whatever the device
        // locale is. A URL with no host, such as a mailto link, counts as not the app's own.
        val host = Uri.parse(url).host?.lowercase(Locale.ROOT) ?: return false
        // Accepts the exact domain or any subdomain of it. For example, "m.marketplace.example"
        // passes, but "othermarketplace.example" fails because the suffix must come right after a
        // dot.
        return listOf("marketplace.example", "marketplace.service.example").any { domain ->
            host == domain || host.endsWith(".$domain")
        }
    }

    /**
     * get Home activity.
     *
     * @return null if home activity is not found.
     */
    private fun getHomeActivity(): HomeActivity? {
        // Requires the context to be a ValdadexActivity; any other context throws
        // ClassCastException.
        val activity = context as ValdadexActivity
        (activity as? HomeActivity)?.let {
            // The context is itself the home screen.
            return it
        }
        (activity.parent as? HomeActivity)?.let {
            // Covers an activity embedded in a HomeActivity, which Activity.getParent returns.
            return it
        }
        return null
    }

    /**
     * Handle deeplink
     *
     * Will try to launch via home activity. If home activity is not found, the deep link manager starts it from this context.
     */
    private fun handleDeepLink(deeplinkIntent: DeepLinkState): Boolean {
        val homeActivity = getHomeActivity()
        if (homeActivity == null) {
            // No home activity can be reached, so the deep-link target is started fresh from this
            // context with clearTop.
            deepLinkManager.startDeeplinkActivity(
                task = deeplinkIntent.task,
                bundle = deeplinkIntent.extras,
                clearTop = true,
                context = context
            )
            return true
        }
        deepLinkManager.handleDeeplink(
            activity = homeActivity,
            bundle = deeplinkIntent.extras
        )
        // After routing through home, a non-home screen hosting the view is finished so the user
        // ends up on home. When the view sits in HomeActivity itself, nothing is closed and false
        // is returned, so handleUrl reports the URL as not handled.
        return if (context !is HomeActivity) {
            (context as ValdadexActivity).finish()
            true
        } else {
            false
        }
    }

    /**
     * Get incoming url and process it
     *
     * @return true if url was processed, if false then the WebView itself will try to open it.
     */
    fun handleUrl(url: String, title: String?, activity: ValdadexActivity): Boolean {
        // Carrier site URLs open outside the app, and the hosting screen is closed.
        if (url.contains("parcelservices-se")
            || url.contains("posten.se")
        ) {
            ContextActions.openUrl(url, activity)
            activity.finish()
            return true
        }

        // Any URL that contains "pdf" anywhere, in any case, opens in the PDF viewer and the host
        // stays open. Because this check comes before the later ones, a receipt URL that also
        // contains "pdf" is handled here, not in the next branch.
        if (url.lowercase(Locale.getDefault()).contains("pdf")
            || url.lowercase(Locale.getDefault()).contains("/shipping/combined-label/")
        ) {
            ValdadexPDFActivity.start(activity, title, url)
            return true
        }

        if (url.lowercase(Locale.getDefault())
                .contains("postnord.com/api/document/fetchdocument")
            || url.lowercase(Locale.getDefault()).contains("/shipping/receipt/")
            || url.lowercase(Locale.getDefault()).contains("/shipping/label/")
        ) {
            // The host screen handles a back press first, and then the PDF viewer opens.
            activity.onBackPressed()

            ValdadexPDFActivity.start(activity, title, url)
            return true
        }

        // Email and phone links open through a system chooser with no title; the WebView itself
        // never loads them.
        if (url.startsWith("mailto:")) {
            activity.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SENDTO, Uri.parse(url)),
                    null
                )
            )
            return true
        }

        if (url.startsWith("tel:")) {
            activity.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_DIAL, Uri.parse(url)),
                    null
                )
            )
            return true
        }

        // A BankID link is passed to the launcher. The containment check means such a link also
        // matches when it is embedded inside another URL.
        if (url.contains("bankid:///")) {
            BankIdLauncher.launchUrl(
                url = url,
                activity = activity
            )
            return true
        }

        if (url.contains("swish://")) {
            SwishHandler.openInSwish(Uri.parse(url), activity)
            return true
        }

        // This is reached only when no scheme or site rule above has matched.
        val deeplink = DeepLinkResolver.resolve(url, accountManager)
        // Only tasks other than None that are not listed in handledDeepLinkTypes are routed by the
        // app. For example, a URL that resolves to Login returns false, and the WebView loads it
        // itself.
        return if (deeplink.task != DeepLinkTask.None
            && handledDeepLinkTypes.contains(deeplink.task).not()
        ) {
            handleDeepLink(deeplink)
        } else {
            false
        }
    }

    /**
     * Load the url, applying headers for the app's own urls.
     */
    fun loadUrlWithHeaders(targetUrl: String, accountManager: com.valdadex.valdadex.managers.AccountManager) {
        // Check if we should load with or without headers
        if (TextUtils2.isBlankOrNull(targetUrl)
            || !isValdadexUrl(targetUrl)
            || targetUrl.contains("InitPayment")
        ) {
            loadUrl(targetUrl)
        } else {
            loadUrl(targetUrl, buildHeaders(accountManager))
        }
    }
}
