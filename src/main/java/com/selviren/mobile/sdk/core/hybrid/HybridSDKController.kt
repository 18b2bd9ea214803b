/*
 * Builds the object graph behind a hybrid integration. The constructor creates each manager and
 * controller, passing itself to all but the options controller, then builds seventeen delegates
 * and hands each to commonSdkController. The merchant callbacks given to the constructor feed the
 * event, message and moving-fullscreen delegates, and an event naming each supplied callback
 * interface is built. After construction, the web view, error and return-URL methods go through
 * commonSdkController, while URL checks combine the config's feature toggles with
 * BlacklistUrlsController.
 */
package com.selviren.mobile.sdk.core.hybrid

import debug.LoginStatus
import android.webkit.WebView
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.api.callback.KlarnaEventCallback
import com.selviren.mobile.sdk.api.component.KlarnaComponent
import com.selviren.mobile.sdk.api.hybrid.KlarnaFullscreenEventCallback
import com.selviren.mobile.sdk.api.hybrid.KlarnaHybridSDK
import com.selviren.mobile.sdk.api.hybrid.KlarnaMobileSDKError
import com.selviren.mobile.sdk.core.CommonSDKController
import com.selviren.mobile.sdk.core.Integration
import com.selviren.mobile.sdk.core.analytics.AnalyticLogger
import com.selviren.mobile.sdk.core.analytics.Analytics.Event
import com.selviren.mobile.sdk.core.analytics.AnalyticsManager
import com.selviren.mobile.sdk.core.analytics.model.payload.general.MerchantCallbackInstancePayload
import com.selviren.mobile.sdk.core.di.RootComponent
import com.selviren.mobile.sdk.core.di.a
import com.selviren.mobile.sdk.core.di.d
import com.selviren.mobile.sdk.core.io.assets.controller.HybridAssetsController
import com.selviren.mobile.sdk.core.io.assets.manager.config.ConfigManager
import com.selviren.mobile.sdk.core.log.e
import com.selviren.mobile.sdk.core.natives.apifeatures.ApiFeaturesManager
import com.selviren.mobile.sdk.core.natives.browser.SandboxBrowserController
import com.selviren.mobile.sdk.core.natives.delegates.ApiFeaturesDelegate
import com.selviren.mobile.sdk.core.natives.delegates.ComponentStatusDelegate
import com.selviren.mobile.sdk.core.natives.delegates.ExperimentsDelegate
import com.selviren.mobile.sdk.core.natives.delegates.ExternalAppDelegate
import com.selviren.mobile.sdk.core.natives.delegates.ExternalBrowserDelegate
import com.selviren.mobile.sdk.core.natives.delegates.FocusScrollingDelegate
import com.selviren.mobile.sdk.core.natives.delegates.HandshakeDelegate
import com.selviren.mobile.sdk.core.natives.delegates.HttpRequestDelegate
import com.selviren.mobile.sdk.core.natives.delegates.InternalBrowserDelegate
import com.selviren.mobile.sdk.core.natives.delegates.LoggingDelegate
import com.selviren.mobile.sdk.core.natives.delegates.MerchantEventDelegate
import com.selviren.mobile.sdk.core.natives.delegates.MerchantMessageDelegate
import com.selviren.mobile.sdk.core.natives.delegates.PersistenceDelegate
import com.selviren.mobile.sdk.core.natives.delegates.SandboxInternalBrowserDelegate
import com.selviren.mobile.sdk.core.natives.delegates.SeparateFullscreenDelegate
import com.selviren.mobile.sdk.core.natives.delegates.ShareDelegate
import com.selviren.mobile.sdk.core.natives.experiments.ExperimentsManager
import com.selviren.mobile.sdk.core.natives.network.NetworkManager
import com.selviren.mobile.sdk.core.natives.options.OptionsController
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsController
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

internal class HybridSDKController(
    klarnaComponent: KlarnaComponent,
    eventCallback: KlarnaEventCallback?,
    fullscreenEventCallback: KlarnaFullscreenEventCallback?,
) : RootComponent {

    /**
     * Declared nullable and read through a delegate, so every read must handle null even though
     * the constructor argument is non-null.
     */
    override val klarnaComponent: KlarnaComponent? by WeakReferenceDelegate<KlarnaComponent>(klarnaComponent)

    /**
     * These vals are assigned only in init. Each constructor there receives this while
     * construction is still running, so a component built early must not read a property assigned
     * after it, such as commonSdkController or any delegate.
     */
    override val networkManager: NetworkManager
    override val analyticsManager: AnalyticsManager
    override val configManager: ConfigManager
    override val assetsController: HybridAssetsController
    override val debugManager: LoginStatus
    override val optionsController: OptionsController
    override val permissionsController: PermissionsController
    override val experimentsManager: ExperimentsManager
    override val apiFeaturesManager: ApiFeaturesManager
    override val sandboxBrowserController: SandboxBrowserController
    private val commonSdkController: CommonSDKController
    private val blacklistUrlsController: BlacklistUrlsController

    /**
     * Starts null and, when set, takes priority over merchantEventDelegate.d() in forwardError.
     */
    private var callback: KlarnaEventCallback? = null

    private val merchantMovingFullscreenDelegate: MerchantMovingFullscreenDelegate
    private val separateFullscreenDelegate: SeparateFullscreenDelegate
    private val externalAppDelegate: ExternalAppDelegate
    private val shareDelegate: ShareDelegate
    private val handshakeDelegate: HandshakeDelegate
    private val internalBrowserDelegate: InternalBrowserDelegate
    private val sandboxInternalBrowserDelegate: SandboxInternalBrowserDelegate
    private val externalBrowserDelegate: ExternalBrowserDelegate
    private val persistenceDelegate: PersistenceDelegate
    private val focusScrollingDelegate: FocusScrollingDelegate
    private val loggingDelegate: LoggingDelegate
    private val experimentsDelegate: ExperimentsDelegate
    private val apiFeaturesDelegate: ApiFeaturesDelegate
    private val merchantEventDelegate: MerchantEventDelegate
    private val merchantMessageDelegate: MerchantMessageDelegate
    private val componentStatusDelegate: ComponentStatusDelegate
    private val httpRequestDelegate: HttpRequestDelegate

    internal fun refreshWebView(webView: WebView) {
        commonSdkController.b(webView)
        commonSdkController.a()
    }

    internal fun forwardError(error: KlarnaMobileSDKError) {
        // Takes the first entry of the chain; an empty list, a null get() or a null webView leaves
        // webView null, and then the error reaches no callback.
        val webView = commonSdkController.f().t().f().firstOrNull()?.get()?.webView
        // The field callback wins over merchantEventDelegate.d(). If both are null, the ?. skips
        // the call and the error is not delivered.
        if (webView != null) {
            (callback ?: merchantEventDelegate.d())?.a(webView, error)
        }
    }

    internal fun detachWebView(webView: WebView) {
        commonSdkController.h(webView)
    }

    fun isUrlAllowed(url: String): Boolean {
        // A missing config, configuration, toggle set or list makes isBlacklisted return false, so
        // the URL is allowed. For example, with the list ["*pay*"], "/repay/x" matches .*pay.* and
        // is refused, while with no list it is accepted.
        return !blacklistUrlsController.isBlacklisted(
            url,
            configManager.a()?.configuration?.featureToggles?.blacklistUrls
        )
    }

    /**
     * The Throwable or null from commonSdkController.g is returned as a value rather than thrown
     * here.
     */
    internal fun checkReturnUrl(returnURL: String): Throwable? {
        return commonSdkController.g(returnURL)
    }

    init {
        networkManager = NetworkManager(this)
        analyticsManager = AnalyticsManager(
            this,
            AnalyticLogger.a(
                this
            )
        )
        configManager = ConfigManager.a(this)
        assetsController = HybridAssetsController(this)
        debugManager = LoginStatus(this)
        // The flag is true for any KlarnaComponent other than a KlarnaHybridSDK, and false for
        // KlarnaHybridSDK itself.
        optionsController = OptionsController(
            Integration.Hybrid(
                klarnaComponent !is KlarnaHybridSDK
            )
        )
        permissionsController = PermissionsController(this)
        experimentsManager = ExperimentsManager(this)
        apiFeaturesManager = ApiFeaturesManager(this)
        sandboxBrowserController = SandboxBrowserController(this)
        commonSdkController = CommonSDKController(this)
        blacklistUrlsController = BlacklistUrlsController(this)

        // Only this delegate gets the fullscreen callback, while the event and message delegates
        // below share the same eventCallback, which may be null.
        merchantMovingFullscreenDelegate = MerchantMovingFullscreenDelegate(fullscreenEventCallback)
        separateFullscreenDelegate = SeparateFullscreenDelegate()
        externalAppDelegate = ExternalAppDelegate()
        shareDelegate = ShareDelegate()
        handshakeDelegate = HandshakeDelegate()
        internalBrowserDelegate = InternalBrowserDelegate()
        sandboxInternalBrowserDelegate = SandboxInternalBrowserDelegate()
        externalBrowserDelegate = ExternalBrowserDelegate()
        persistenceDelegate = PersistenceDelegate()
        focusScrollingDelegate = FocusScrollingDelegate()
        loggingDelegate = LoggingDelegate()
        experimentsDelegate = ExperimentsDelegate()
        apiFeaturesDelegate = ApiFeaturesDelegate()
        merchantEventDelegate = MerchantEventDelegate(eventCallback)
        merchantMessageDelegate = MerchantMessageDelegate(eventCallback)
        componentStatusDelegate = ComponentStatusDelegate()
        httpRequestDelegate = HttpRequestDelegate()

        // Load assets
        runCatching {
            // A null from c() or from its applicationContext skips assetsController.f() and
            // throws. That case and any exception from f() both end in onFailure, and construction
            // continues either way.
            KlarnaMobileSDKCommon.c()?.applicationContext?.let {
                assetsController.f()
            } ?: throw NullPointerException("Failed to retrieve application context")
        }.onFailure {
            e("Failed to initialize assets, error: ${it.message}")
        }

        // The payload names the callback interface class, not the merchant's concrete class.
        // Supplying both callbacks builds two such events, and supplying neither builds none.
        eventCallback?.let {
            d(
                a(Event.MERCHANT_CALLBACK_SET).e(
                    MerchantCallbackInstancePayload.a(
                        KlarnaEventCallback::class.java
                    )
                )
            )
        }

        fullscreenEventCallback?.let {
            d(
                a(Event.MERCHANT_CALLBACK_SET).e(
                    MerchantCallbackInstancePayload.a(
                        KlarnaFullscreenEventCallback::class.java
                    )
                )
            )
        }

        // Register Fullscreen Delegates
        commonSdkController.d(merchantMovingFullscreenDelegate)
        commonSdkController.d(separateFullscreenDelegate)


        // Together with the two above, all seventeen delegate fields are passed to
        // commonSdkController.d exactly once, in an order that differs from their construction
        // order. A new delegate field is handed over only if a call is added here too.
        commonSdkController.d(handshakeDelegate)
        commonSdkController.d(internalBrowserDelegate)
        commonSdkController.d(sandboxInternalBrowserDelegate)
        commonSdkController.d(externalAppDelegate)
        commonSdkController.d(shareDelegate)
        commonSdkController.d(persistenceDelegate)
        commonSdkController.d(externalBrowserDelegate)
        commonSdkController.d(focusScrollingDelegate)
        commonSdkController.d(loggingDelegate)
        commonSdkController.d(experimentsDelegate)
        commonSdkController.d(apiFeaturesDelegate)
        commonSdkController.d(merchantEventDelegate)
        commonSdkController.d(merchantMessageDelegate)
        commonSdkController.d(componentStatusDelegate)
        commonSdkController.d(httpRequestDelegate)
    }

    companion object
}
