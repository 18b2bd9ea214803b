/*
 * Watches navigation inside the sign-in WebView and turns the callback redirect into
 * SocialLoginListener calls: cancel, login completion with token and name fields, or an error
 * dropdown. Only URLs that start with the configured callback are intercepted and consumed, and
 * all others load normally. After each page finishes, the WebView height is set to 90% of the
 * window's visible frame.
 */
package app.login

import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.view.Window
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valdadex.valdadex.screens.ValdadexActivity
import app.core.AttributeValues
import app.resources2.R
import ui.dropdown.NotificationDropdown

class AppleLoginWebViewClient(
    private val resultCallback: SocialLoginListener,
    private val activity: ValdadexActivity
) : WebViewClient() {

    companion object {
        private val TAG = AppleLoginWebViewClient::class.java.simpleName
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request gives the string "null", which fails the prefix check and falls through
        // to the WebView.
        val url = request?.url.toString()

        if (url.startsWith(AttributeValues.AppleSignInConfig.INSTANCE.appleCallbackUrl)) {
            handleRedirectUrl(url)
            if (url.contains("success=")) {
                resultCallback.onSuccess()
            }
            return true
        }
        // Non-callback URLs are left to the WebView so the sign-in pages can navigate.
        return false
    }


    private fun handleRedirectUrl(url: String) {
        val uri = Uri.parse(url)
        val isCancelled: String? = uri.getQueryParameter("cancellation")
        // A missing cancellation parameter never matches, so only an exact true cancels, and the
        // return skips the success handling.
        if (isCancelled ?: "" == "true") {
            resultCallback.onCancel()
            return
        }

        // Any other success value, or none, does nothing here.
        when (uri.getQueryParameter("success")) {
            "true" -> {
                val idToken = uri.getQueryParameter("idToken") ?: ""
                // email stays nullable, while the other fields default to empty strings.
                val email = uri.getQueryParameter("email")
                val firstName = uri.getQueryParameter("firstName") ?: ""
                val lastName = uri.getQueryParameter("lastName") ?: ""
                resultCallback.onLoginComplete(idToken, email, firstName, lastName)
            }

            "false" -> {
                NotificationDropdown.createError().showResTitle(R.ResourceIds2.appleLoginFailed, activity)
                Log.e(TAG, "We couldn't get the Auth Code")
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Log.d(TAG, "Apple login onPageFinished: $url")
        val maxLength: Float = 0.9f
        /* Fix for height of device */
        val displayRectangle = Rect()
        val window: Window = activity.window
        // For example, a visible frame 2000 px high gives the WebView a height of 1800 px.
        window.decorView.getWindowVisibleDisplayFrame(displayRectangle)
        val params = view?.layoutParams
        params?.height = (displayRectangle.height() * maxLength).toInt()
        view?.layoutParams = params
    }
}
