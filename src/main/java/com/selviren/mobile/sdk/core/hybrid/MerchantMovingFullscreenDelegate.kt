package com.selviren.mobile.sdk.core.hybrid

import android.animation.ObjectAnimator
import android.webkit.WebView
import com.selviren.mobile.sdk.api.hybrid.KlarnaFullscreenEventCallback
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.log.e
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.delegates.MovingFullscreenDelegate
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

/**
 * This class extends [MovingFullscreenDelegate] to override
 * the API calls between the hybrid merchant and the SDK.
 */
internal class MerchantMovingFullscreenDelegate(
    fullscreenEventCallback: KlarnaFullscreenEventCallback?
) : MovingFullscreenDelegate(false) {

    /**
     * The callback from the SDK to the hybrid merchant.
     */
    private val fullscreenCallback by WeakReferenceDelegate<KlarnaFullscreenEventCallback>(
        fullscreenEventCallback
    )

    /**
     * This flag indicates if the delegate has been created without a callback function
     * for the hybrid merchant's context.
     */
    private val isFullscreenCallbackNull = fullscreenEventCallback == null

    /**
     * Native function to move the [WebView] to a fullscreen overlay.
     */
    override fun moveWebView(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        // Without a wrapper or web view, the message is only logged and dropped, and no reply is
        // sent back to the web side.
        message.wrapper?.webView
            ?.let { webView ->
                if (!isFullscreenCallbackNull) {
                    // Reads the weakly held merchant callback.
                    if (fullscreenCallback == null) {
                        e("moveWebView: Merchant's listener was deallocated. This should be reported to the merchant.")
                        return
                    }
                }

                // This is reached when the delegate was constructed without a merchant callback,
                // or when that callback is still held.
                moveWebViewAction(message, webView, this, nativeFunctionsController)
            }
            ?: run {
                // On this path nothing is dispatched and no reply is sent.
                e("moveWebView: Web view source in this message was lost. This should be reported to the merchant.")
            }
    }

    /**
     * Native function to replace the fullscreen overlay.
     */
    override fun replaceOverlay(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        message.wrapper?.webView
            ?.let { _ ->
                if (!isFullscreenCallbackNull) {
                    // Reads the weakly held merchant callback.
                    if (fullscreenCallback == null) {
                        e("replaceOverlay: Merchant's listener was deallocated. This should be reported to the merchant.")
                        return
                    }
                }

                // Only the presence of the web view is checked here; the action itself works from
                // the message.
                replaceOverlayAction(this, nativeFunctionsController, message)
            }
            ?: run {
                e("replaceOverlay: Web view source in this message was lost. This should be reported to the merchant.")
            }
    }

    /**
     * Native function to replace the [WebView] in the fullscreen overlay.
     */
    override fun replaceWebView(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        message.wrapper?.webView
            ?.let { _ ->
                if (!isFullscreenCallbackNull) {
                    // Reads the weakly held merchant callback.
                    if (fullscreenCallback == null) {
                        e("replaceWebView: Merchant's listener was deallocated. This should be reported to the merchant.")
                        return
                    }
                }

                // Only the presence of the web view is checked here; the action itself works from
                // the message.
                replaceWebViewAction(this, nativeFunctionsController, message)
            }
            ?: run {
                e("replaceWebView: Web view source in this message was lost. This should be reported to the merchant.")
            }
    }

    /**
     * Native function to restore the previous [WebView].
     */
    override fun restoreWebView(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        message.wrapper?.webView
            ?.let { _ ->
                if (!isFullscreenCallbackNull) {
                    // Reads the weakly held merchant callback.
                    if (fullscreenCallback == null) {
                        e("restoreWebView: Merchant's listener was deallocated. This should be reported to the merchant.")
                        return
                    }
                }

                // Only the presence of the web view is checked here; the action itself works from
                // the message.
                restoreWebViewAction(this, nativeFunctionsController, message)
            }
            ?: run {
                e("restoreWebView: Web view source in this message was lost. This should be reported to the merchant.")
            }
    }

    /**
     * These helpers take the delegate explicitly so that each override can pass itself in.
     */
    companion object {
        /**
         * Completes a moveWebView request, scrolling the [WebView] to the top first if asked to.
         */
        private fun moveWebViewAction(
            message: WebViewMessage,
            webView: WebView,
            movingFullscreenDelegate: MerchantMovingFullscreenDelegate,
            nativeFunctionsController: NativeFunctionsController
        ) {
            // Params are cast to String, so a non-String value throws ClassCastException. A
            // missing key, or any value other than exactly "true", gives false; for example,
            // "TRUE" gives false.
            val shouldScrollToTop = message.params["shouldScrollToTop"]?.let { (it as String) == "true" } == true
            val animated = message.params["animated"]?.let { (it as String) == "true" } == true
            if (shouldScrollToTop) {
                if (animated) {
                    // This animates scrollY from its current value to 0 over 400 ms. start()
                    // returns immediately, so the dispatch and the reply below run before the
                    // scroll finishes.
                    ObjectAnimator.ofInt(webView, "scrollY", webView.scrollY, 0).apply {
                        duration = 400
                        start()
                    }
                } else {
                    // The horizontal offset is kept; only the vertical position is reset.
                    webView.scrollTo(webView.scrollX, 0)
                }
            }
            // The action is dispatched first, and the reply with true is sent only afterwards.
            movingFullscreenDelegate.dispatchWebViewAction(nativeFunctionsController, message)
            movingFullscreenDelegate.sendMessage(
                true,
                message,
                nativeFunctionsController
            )
        }

        /**
         * Completes a replaceOverlay request.
         */
        private fun replaceOverlayAction(
            movingFullscreenDelegate: MerchantMovingFullscreenDelegate,
            nativeFunctionsController: NativeFunctionsController,
            message: WebViewMessage
        ) {
            movingFullscreenDelegate.dispatchWebViewAction(nativeFunctionsController, message)
            movingFullscreenDelegate.sendMessage(
                true,
                message,
                nativeFunctionsController
            )
        }

        /**
         * Completes a replaceWebView request.
         */
        private fun replaceWebViewAction(
            movingFullscreenDelegate: MerchantMovingFullscreenDelegate,
            nativeFunctionsController: NativeFunctionsController,
            message: WebViewMessage
        ) {
            // Keep a reference to the WebView that sent the message.
            movingFullscreenDelegate.updateWebView(nativeFunctionsController, message.sender)
            // This runs after the stored web view has been set to the message sender.
            movingFullscreenDelegate.dispatchWebViewAction(nativeFunctionsController, message)
            movingFullscreenDelegate.sendMessage(
                true,
                message,
                nativeFunctionsController
            )
        }

        /**
         * Completes a restoreWebView request.
         */
        private fun restoreWebViewAction(
            movingFullscreenDelegate: MerchantMovingFullscreenDelegate,
            nativeFunctionsController: NativeFunctionsController,
            message: WebViewMessage
        ) {
            // Clear the reference to the replacing WebView.
            movingFullscreenDelegate.updateWebView(nativeFunctionsController, null)
            // This runs after the stored replacing web view has been cleared.
            movingFullscreenDelegate.dispatchWebViewAction(nativeFunctionsController, message)
            movingFullscreenDelegate.sendMessage(
                true,
                message,
                nativeFunctionsController
            )
        }
    }
}
