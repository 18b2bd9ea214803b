package com.selviren.mobile.sdk.api.hybrid

import android.webkit.WebView
import com.selviren.mobile.sdk.api.KlarnaEventHandler
import com.selviren.mobile.sdk.api.KlarnaProduct
import com.selviren.mobile.sdk.api.callback.KlarnaEventCallback
import com.selviren.mobile.sdk.api.component.KlarnaComponent

/**
 * Klarna in the app's own web views: a plain stand-in. No Klarna content is handled here, so every
 * navigation is left to the app and no event is ever sent to the callback.
 */
class KlarnaHybridSDK(
    val returnUrl: String,
    callback: KlarnaEventCallback?,
    fullscreenEventCallback: KlarnaFullscreenEventCallback?
) : KlarnaComponent {

    override val eventHandler: KlarnaEventHandler? = null
    override val products: Set<KlarnaProduct> = emptySet()

    /** Adds a web view whose pages may show Klarna content. */
    fun k(webView: WebView) {}

    /** Tells that a page finished loading in a web view. */
    fun l(webView: WebView) {}

    /** Whether the SDK takes over the navigation to the url; it never does here. */
    fun o(url: String): Boolean = false
}
