/*
 * Shows a web page inside a screen, signed in with the account's headers unless the "no_auth"
 * extra is set, and watches where the page tries to go. onCreate reads the extras and wires the
 * single WebViewClient and WebChromeClient onto the base view. The page loads either at once or
 * after the view model reports re-authentication. shouldOverrideUrlLoading then decides for each
 * navigation whether to let the WebView load it, close the screen, open a payment flow, or reload
 * it with headers. Pop-up windows become child views stacked over the base view, and back presses
 * and finish() unwind them.
 */
package com.valdadex.valdadex.screens.web

import com.valdadex.valdadex.screens.ValdadexActivity
import app.analytics.TrackingScreen
import bridge.AnalyticsWebInterface
import callback.ResultCallbackManager
import contracts.StartForResultContract
import app.data.AuthRepository
import ui.dropdown.NotificationDropdown
import app.extensions.startActivityWithExtras
import app.ids.AttrIds
import app.log.AppLogger
import profiling.WebViewProfiler
import push.DeveloperSettings
import resources.R

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.evdelix.toolkit.activity.RoamActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selviren.mobile.sdk.KlarnaMobileSDKError
import com.selviren.mobile.sdk.api.callback.KlarnaEventCallback
import com.selviren.mobile.sdk.api.hybrid.KlarnaHybridSDK
import com.valdadex.valdadex.components.toolbar.SimpleToolbar
import com.valdadex.valdadex.models.unmanaged.ValdadexUrl
import com.valdadex.valdadex.screens.web.components.ValdadexWebView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

open class ValdadexWebActivity : BaseWebActivity(), KlarnaEventCallback {
    lateinit var webConfig: AuthRepository

    /**
     * Read from the "SET_RESULT" extra in onCreate; zero means finish() leaves the result as set
     * elsewhere.
     */
    private var resultCodeOnFinish: Int = 0
    /**
     * Title from the "title" extra, passed to handleUrl on each intercepted navigation.
     */
    private lateinit var pageTitle: String
    /**
     * Always non-empty after onCreate unless the screen is finishing, and may carry an extra
     * trailing "&" added there.
     */
    private lateinit var targetUrl: String

    protected open fun onBannedUrlFound(url: String) {}

    private lateinit var progressBar: ProgressBar
    private lateinit var childContainer: FrameLayout
    private lateinit var baseWebView: ValdadexWebView
    /**
     * The most recent pop-up view; childViews holds every open one in creation order.
     */
    private lateinit var createdChild: ValdadexWebView
    private var activeSession: ValdadexActivity? = null
    private var klarnaSdk: KlarnaHybridSDK? = null

    private var singleFileCallback: ValueCallback<Array<Uri>>? = null
    private var multiFileCallback: ValueCallback<Array<Uri>>? = null
    private val viewModel: IntegrationsViewModel by viewModels()
    /**
     * Substrings that close the screen when they appear in a navigation to the shop hosts;
     * subclasses extend this through addBannedUrl.
     */
    private val bannedUrlParts: MutableList<String> = mutableListOf(
        "/my/Receipts",
        "/my/sold",
        "/my/overview",
        "/my/leave-feedback/seller"
    )
    /**
     * Values of pathEnd() that exempt a URL from the banned check, so for example a URL containing
     * "/my/sold" is still allowed when pathEnd() returns "print".
     */
    private val excludedPathEnds = listOf("buyer-info", "print")
    private val childViews = arrayListOf<ValdadexWebView>()
    /**
     * Set by subclasses; empty disables the homeUrl pass-through in shouldOverrideUrlLoading.
     */
    private var homeUrl: String = ""
    private val activityResultHandler = ResultCallbackManager.create()
    /**
     * Both return URLs are filled from the payment deep link just before the payment screen is
     * launched, so trustlyLauncher reads the values of the latest launch.
     */
    private var successReturnUrl = ""
    private var errorReturnUrl = ""
    protected fun setHomeUrl(url: String) {
        homeUrl = url
    }
    protected fun addBannedUrl(url: String) {
        bannedUrlParts.add(url)
    }

    /**
     * Any result code other than the three constants leaves the base view where it is.
     */
    private val trustlyLauncher =
        registerForActivityResult(StartForResultContract()) { activityResult ->
            when (activityResult.resultCode) {
                TRUSTLY_RESULT_OK -> baseWebView.loadUrlWithHeadersIfOwnHost(successReturnUrl)
                TRUSTLY_RESULT_ERROR -> baseWebView.loadUrlWithHeadersIfOwnHost(errorReturnUrl)
                TRUSTLY_RESULT_CANCELLED -> baseWebView.loadUrlWithHeadersIfOwnHost(errorReturnUrl)
            }
        }

    // Account headers are only sent to the shop's own hosts; other pages load without them
    private fun ValdadexWebView.loadUrlWithHeadersIfOwnHost(url: String) {
        val host = url.toUri().host?.lowercase()
        if (host == "shop.example" || host?.endsWith(".shop.example") == true) {
            loadUrlWithHeaders(url, this@ValdadexWebActivity.accountManager)
        } else {
            loadUrl(url)
        }
    }

    // Loads the target page once the view model reports that re-authentication is done
    init {
        // Events are collected only while the screen is at least STARTED, and collection starts
        // again each time it returns there.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    if (event == IntegrationsEvent.ReAuthCompleted) {
                        startProgressHide()
                    }
                }
            }
        }
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {

        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
        }

        // klarnaSdk gets every finished page from base and child views, and the progress bar is
        // hidden early only when the finished URL equals targetUrl exactly; otherwise
        // startProgressHide hides it after its delay.
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            klarnaSdk?.l(view)
            if (url == targetUrl) {
                progressBar.visibility = View.GONE
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            AppLogger.debug("onPageStarted: url: $url")
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            // Failures are only logged to analytics; the WebView still shows its own error page.
            super.onReceivedError(view, request, error)
            val params = arrayOf(
                "load_error_message" to error.description.toString(),
                "load_error_code" to error.errorCode.toString()
            )
            analytics.logEvent("webview_received_error", *params)
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            val params = arrayOf(
                "load_error_http_code" to errorResponse.statusCode.toString(),
            )
            analytics.logEvent("webview_received_http_error", *params)
        }

        // Returning true means this code took over the navigation and the WebView will not load
        // it; returning false lets the WebView load it as usual.
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            var finishActivity: Boolean
            // A null request or URL is left to the WebView.
            var loadUrl = request?.url?.toString() ?: return false
            AppLogger.debug("Override URL Loading", loadUrl)
            // The privacy policy and the user agreement always open in the base view
            if (loadUrl == "https://info.shop.example/sakerhetscenter/integritetspolicy/" ||
                loadUrl == "https://info.shop.example/sakerhetscenter/anvandaravtal/") {
                baseWebView.loadUrlWithHeaders(loadUrl, accountManager)
                return true
            }
            // finish() here does not return, so the checks below still run for this URL.
            if (loadUrl == "https://cancel.not.used/") {
                finish()
            }
            if (loadUrl.endsWith("/login")) {
                // If the "SET_RESULT" extra was non-zero, finish() calls setResult again with that
                // code and replaces this 30.
                setResult(30)
                finish()
            }
            with (ValdadexUrl(loadUrl)) {
                val pathEnd = pathEnd()
                // The shop-host checks use plain substring matching on the whole URL, so a query
                // string containing these texts also matches.
                if (loadUrl.contains("//shop.example") || loadUrl.contains("//www.shop.example")) {
                    // don't intercept loads from the homeUrl
                    if (homeUrl.isNotEmpty() && loadUrl.contains(homeUrl, ignoreCase = true)) {
                        return false
                    }
                    // forEach is inline, so this return true leaves shouldOverrideUrlLoading
                    // itself after the first banned part that matches.
                    bannedUrlParts
                        .forEach() { banned ->
                            if (loadUrl.contains(banned) && !excludedPathEnds.contains(pathEnd)) {
                                AppLogger.error("Banned URL found!", banned)
                                onBannedUrlFound(banned)
                                finish()
                                return true
                            }
                            // Checked for each banned part, so reaching the shop's root page
                            // finishes the screen even when nothing is banned.
                            if (rawUrl == "https://www.shop.example/") {
                                finish()
                            }
                        }
                }
            }

            // We shouldn't mess with loads initiated from child views,
            // except for dealing with a URL change that should close the window
            if (view !is ValdadexWebView) {
                return false
            }
            // Both base and child views pass the check above, so baseView is the view that started
            // the navigation and never null here.
            val baseView = view as ValdadexWebView?

            baseView?.apply {
                // When handleUrl reports true, the URL counts as handled; a child view that
                // handled it is closed through the chrome client, so it is also removed from
                // childViews and the container.
                if (handleUrl(
                        loadUrl,
                        pageTitle,
                        this@ValdadexWebActivity
                    )) {
                    if (baseView.isChildView) {
                        this@ValdadexWebActivity.webChromeClient.onCloseWindow(view)
                    }

                    return true
                }
            }

            // Navigations started inside child views that handleUrl did not take are left to the
            // WebView.
            if (baseView == null || baseView.isChildView) {
                finishActivity = false
            } else {
                finishActivity = false
                // The payment deep link carries three query parameters: where to send the user to
                // pay and which page to load on success or on failure.
                if (loadUrl.startsWith("shop://payment/trustly")) {
                    val uri = "trustly-redirect-url"
                    val url = loadUrl.toUri()
                    val trustlyRedirectUrl = url.getQueryParameter(uri).orEmpty()
                    successReturnUrl = url.getQueryParameter("success-return-url").orEmpty()
                    errorReturnUrl = url.getQueryParameter("error-return-url").orEmpty()
                    // Without a redirect URL there is nothing to open, so a general error is shown
                    // and the deep link is swallowed.
                    if (trustlyRedirectUrl.isEmpty()) {
                        val notificationDropdown = NotificationDropdown.getInstance()
                        notificationDropdown.showResMessage(
                            R.string.general_error_title,
                            R.string.general_error_message,
                            this@ValdadexWebActivity
                        )
                        return true
                    }
                    TrustlyWebActivity.launch(this@ValdadexWebActivity, trustlyRedirectUrl, trustlyLauncher)
                    return true
                }
                // When klarnaSdk is null or does not claim the URL, the base view reloads it
                // itself (with headers only for own hosts) and true stops the WebView's own load
                // of the same URL.
                val klarnaHandled = klarnaSdk?.o(loadUrl) ?: false
                if (!klarnaHandled) {
                    baseView.loadUrlWithHeadersIfOwnHost(loadUrl)
                    finishActivity = true
                }
            }

            return finishActivity
        }

    }

    // when user cancels this returns null
    private val activityResultLauncherSingle =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            singleFileCallback?.onReceiveValue(uri?.let { arrayOf(it) } )
            // Cleared after each delivery, since the WebView's callback must be answered only
            // once.
            singleFileCallback = null
        }

    private val activityResultLauncherMulti =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            multiFileCallback?.onReceiveValue(uris.toTypedArray() )
            multiFileCallback = null
        }

    private val webChromeClient: WebChromeClient = object : WebChromeClient()
    {
        override fun onCloseWindow(window: WebView) {
            super.onCloseWindow(window)
            // Removed by identity, so only this exact view leaves the stack even if the list holds
            // others.
            childViews.removeAll { it === window }
            childContainer.removeView(window)
        }

        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            // The new view is handed back to the WebView engine through the transport, and
            // sendToTarget tells it to load the pop-up into that view.
            val transport = resultMsg.obj as WebView.WebViewTransport
            createdChild = ValdadexWebView(this@ValdadexWebActivity)
            createdChild.isChildView = true
            createdChild.webChromeClient = this
            // Child views share this activity's clients, so their navigations go through the same
            // checks, with isChildView marking them as children.
            createdChild.webViewClient = webViewClient

            childViews.add(createdChild)
            // Added last, so the newest pop-up lies on top of the base view and of older pop-ups.
            childContainer.addView(createdChild, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            transport.webView = createdChild
            resultMsg.sendToTarget()
            return true
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            // A null params object, no accept type or several accept types request any type.
            val mimeType = fileChooserParams?.acceptTypes?.map { it.trim() }?.filter { it.isNotEmpty() }?.singleOrNull() ?: "*/*"

            // Modes other than open and open multiple return false, so no chooser is shown and the
            // callback is not kept.
            return when (fileChooserParams?.mode) {
                WebChromeClient.FileChooserParams.MODE_OPEN -> {
                    singleFileCallback = filePathCallback
                    activityResultLauncherSingle.launch(mimeType)
                    true
                }
                WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE -> {
                    multiFileCallback = filePathCallback
                    activityResultLauncherMulti.launch(mimeType)
                    true
                }
                else -> false
            }
        }
    }

    override fun onErrorOccurred(view: View, error: KlarnaMobileSDKError) {
        val message = "Klarna SDK error. Name: ${error.name} Message: ${error.message}"
        AppLogger.error(message)
        // Every error is logged, while only fatal ones are also sent to Crashlytics, wrapped in a
        // new Exception carrying the message.
        if (error.isFatal) {
            FirebaseCrashlytics.getInstance().recordException(Exception(message))
        }
    }

    override fun onEvent(view: View, eventName: String, params: Map<String, Any?>) {
        AppLogger.debug("Klarna SDK onEvent: $eventName")
    }

    override fun finish() {
        if (resultCodeOnFinish != 0) {
            setResult(resultCodeOnFinish)
        }
        // finish() can run from onCreate before the views are bound (an empty target URL), hence
        // the isInitialized checks.
        if (::baseWebView.isInitialized) {
            // Loading a blank page stops the current page before the screen closes.
            baseWebView.loadUrl("about:blank")
        }
        if (::childContainer.isInitialized) {
            childContainer.removeAllViews()
        }
        super.finish()
    }

    override fun getCurrentScreen(): TrackingScreen {
        return TrackingScreen.WEB_VIEW
    }

    /**
     * Forwards results to activityResultHandler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResultHandler.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back first closes the newest pop-up, then walks the base view's history, and only then
        // leaves the screen.
        if (childViews.size > 0) {
            val  kill = childViews.removeAt(childViews.size - 1)
            childContainer.removeView(kill)
            return
        }

        if (baseWebView.canGoBack()) {
            baseWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exitAnimation = AttrIds.exit_animation
        targetUrl = stringExtra("target_url") ?: ""

        if (targetUrl.isEmpty()) {
            // finish() does not end onCreate, so the rest of the setup still runs with an empty
            // target URL.
            finish()
        }

        resultCodeOnFinish = intExtra("SET_RESULT")

        with(ValdadexUrl(targetUrl)) {
            if (isValid && hasQueryString()) {
                val tempFlag = "&"
                targetUrl += tempFlag
            }
        }

        AppLogger.debug("URL passed to ValdadexWebViewActivity: $targetUrl")

        setContentView(R.layout.common_activity_webview)

        klarnaSdk = KlarnaHybridSDK("https://www.shop.example/klarna-return-url", this, null)

        childContainer = findViewById<FrameLayout>(R.id.child_container)!!
        baseWebView = findViewById<ValdadexWebView>(R.id.web_view)!!
        baseWebView.webViewClient = this.webViewClient
        baseWebView.webChromeClient = this.webChromeClient
        val gaClientId = analytics.clientId()
        // The page reads the client id by calling toString() on the "nativeAppGAClientId" object.
        baseWebView.addJavascriptInterface(GaClientIdBridge(gaClientId), "nativeAppGAClientId")
        baseWebView.addJavascriptInterface(AnalyticsWebInterface(this), "AnalyticsWebInterface")

        baseWebView.settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        progressBar = findViewById<ProgressBar>(R.id.progress_bar)!!

        progressBar.visibility = View.VISIBLE

        val title = stringExtra("title").orEmpty()
        this.pageTitle = title

        findViewById<SimpleToolbar>(R.id.toolbar)?.apply {
            setTitle(title)
            setPrimaryActionListener{ finish() }
            setPrimaryActionTextRes(R.string.close)
            setPrimaryActionDescription(getString(R.string.close))
        }

        // With "no_auth" the page loads at once; otherwise it waits until requestReAuth leads to
        // ReAuthCompleted, which the collector in init turns into startProgressHide.
        val optUseAnother = extrasBundle()?.getBoolean("no_auth", false) ?: false
        when {
            optUseAnother -> startProgressHide()
            else -> viewModel.requestReAuth()
        }
        activeSession = this
        WebViewProfiler.newInstance(this, baseWebView)
        klarnaSdk?.k(baseWebView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Child views are destroyed before the list is cleared, and the base view only when it was
        // bound.
        klarnaSdk = null
        childViews.forEach { it.destroy() }
        childViews.clear()
        if (::baseWebView.isInitialized) {
            baseWebView.destroy()
        }
    }

    class GaClientIdBridge(private val gaClientId: String) {
        @JavascriptInterface
        override fun toString(): String {
            return gaClientId
        }
    }

    /**
     * The base view is shown and loaded right away, while the progress bar stays up to 5 seconds
     * unless onPageFinished hides it first for targetUrl.
     */
    private fun startProgressHide(): Job =
        lifecycleScope.launch(Dispatchers.Main) {
            baseWebView.visibility = View.VISIBLE


            baseWebView.loadUrlWithHeadersIfOwnHost(targetUrl)


            // dismiss progress
            delay(5.seconds)
            progressBar.visibility = View.GONE
        }

    companion object {
        private const val TRUSTLY_RESULT_OK = 9009
        private const val TRUSTLY_RESULT_ERROR = 9010
        private const val TRUSTLY_RESULT_CANCELLED = 9011

        /**
         * The given bundle is changed in place and returned; a null url ends in an empty
         * targetUrl, which makes the screen finish.
         */
        fun buildExtras(title: String?, url: String?, bundle: Bundle): Bundle {
            bundle.putString("target_url", url)
            bundle.putString("title", title)
            return bundle
        }

        /**
         * The title is whatever DeveloperSettings.daysFromNow returns for code.
         */
        fun startForResultCode(
            activity: ValdadexActivity?,
            code: Int,
            url: String?
        ): Int? {
            val title = DeveloperSettings.daysFromNow(code)
            return startWithBundle(activity, title, url)
        }

        /**
         * Null when activity is null; otherwise the value of startActivityWithExtras, which
         * receives a fresh nextRequestCode().
         */
        fun startWithBundle(
            activity: ValdadexActivity?,
            title: String = "",
            url: String?,
            bundle: Bundle = Bundle()
        ): Int? =
            activity?.run {
                startActivityWithExtras(ValdadexWebActivity::class.java, buildExtras(title, url, bundle), AttrIds.enter_animation, nextRequestCode())
            }

        /** Opens [url] titled with the string resource [title], signed in as the current user. */
        @JvmStatic
        fun show(activity: RoamActivity?, @StringRes title: Int, url: String?): Int? =
            show(activity, activity?.getString(title).orEmpty(), url)

        @JvmStatic
        fun show(activity: RoamActivity?, title: String = "", url: String?): Int? =
            activity?.presentActivity(ValdadexWebActivity::class.java, buildExtras(title, url, Bundle()))

        /** The same as [show]. */
        @JvmStatic
        fun launch(activity: RoamActivity?, @StringRes title: Int, url: String?): Int? = show(activity, title, url)

        @JvmStatic
        fun launch(activity: RoamActivity?, title: String, url: String?): Int? = show(activity, title, url)

        /** As [show], but the page loads without the account session ("no_auth"). */
        @JvmStatic
        fun showNoAuth(activity: RoamActivity?, @StringRes title: Int, url: String?): Int? {
            // A null activity starts nothing and returns null, as in the other helpers.
            activity ?: return null
            val bundle = Bundle().apply { putBoolean("no_auth", true) }
            return activity.presentActivity(ValdadexWebActivity::class.java, buildExtras(activity.getString(title), url, bundle))
        }

        fun startWithoutAuth(
            activity: ValdadexActivity?,
            code: Int,
            url: String?
        ): Int? {
            // A code of -1 gives an empty title instead of calling DeveloperSettings.daysFromNow.
            val title = if (code != -1) DeveloperSettings.daysFromNow(code) else ""
            val bundle = Bundle().apply {
                putBoolean("no_auth",  true)
            }
            return startWithBundle(activity, title, url, bundle)
        }
    }
}
