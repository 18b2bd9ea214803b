/*
 * Intercepts navigation in the Apple sign-in web view. Any URL that starts with the configured
 * redirect URI is parsed instead of loaded, and its query parameters choose between cancellation,
 * a backend login with the Apple ID token, or an error notice. Results go to the
 * AppleResultCallback. The backend answer arrives asynchronously through AccountManager and is
 * forwarded with a ConnectSocialSession built from the same query. Each finished page also resizes
 * the web view to 90% of the visible window height.
 */
package com.valdadex.valdadex.screens.login

import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evdelix.toolkit.activity.RoamActivity
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.util.Constants

class AppleWebViewClient(private val resultCallback: AppleResultCallback,
                         private val roamActivity: RoamActivity) : WebViewClient() {

    /**
     * Redirect URLs are acted on and not loaded; any other navigation is loaded by the web view
     * itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url.toString()
        if (url.startsWith(Constants.Login.APPLE_REDIRECT_URI)) {
            handleUrl(url)
            // onSuccess fires whenever the query carries a success parameter, whether its value is
            // true or false. It runs right after handleUrl has only started the asynchronous
            // login, so it comes before onLoginWithApple.
            if (url.contains("success=")) resultCallback.onSuccess()
            return true
        }
        return false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Log.d(TAG, "Apple login onPageFinished: $url")
        // Size the web view to 90% of the visible window height
        val rect = Rect()
        roamActivity.window.decorView.getWindowVisibleDisplayFrame(rect)
        val params = view?.layoutParams
        if (params != null) {
            // The height comes from the visible frame, so a frame 2000 px tall gives a web view
            // height of 1800.
            params.height = (rect.height() * 0.9f).toInt()
        }
        view?.layoutParams = params
    }

    private fun handleUrl(url: String) {
        val uri = Uri.parse(url)
        val cancelled = uri.getQueryParameter("cancellation")
        // A missing cancellation parameter counts as not cancelled. Cancellation is checked before
        // success, so handleUrl starts no login when both are present.
        if ((cancelled ?: "") == "true") {
            resultCallback.onCancellation()
            return
        }
        val success = uri.getQueryParameter("success")
        if (success == "true") {
            // A missing token, first name or last name becomes an empty string, while a missing
            // email stays null and is passed on as null.
            val idToken = uri.getQueryParameter("idToken") ?: ""
            val email = uri.getQueryParameter("email")
            val firstName = uri.getQueryParameter("firstName") ?: ""
            val lastName = uri.getQueryParameter("lastName") ?: ""
            val session = ConnectSocialSession(ConnectSocialSession.SocialType.APPLE,
                idToken, email, firstName = firstName, lastName = lastName)
            AccountManager.getInstance().loginWithApple(idToken, email) { success, httpCode, message, user ->
                resultCallback.onLoginWithApple(success, httpCode, message, user, session)
            }
        } else if (success == "false") {
            NotificationDropdown.error().show(R.string.user_login_error, roamActivity)
            Log.e(TAG, "We couldn't get the Auth Code")
        }
    }

    companion object {
        private const val TAG = "AppleWebViewClient"
    }
}
