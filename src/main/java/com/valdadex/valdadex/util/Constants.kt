package com.valdadex.valdadex.util

import android.net.Uri
import java.util.Locale

/** App-wide constant values. */
object Constants {
    object Values {
        /** Dates and numbers are shown in Swedish. */
        @JvmField
        val AppLocale: Locale = Locale("sv", "SE")

        @JvmField
        val SiteUrl: Uri = Uri.parse("https://www.valdadex.com/")
    }

    object Login {
        const val APPLE_AUTH_URL = "https://appleid.apple.com/auth/authorize"
        const val APPLE_CLIENT_ID = "YOUR_APPLE_SERVICE_ID"
        /** Already percent-encoded: a space between the two scopes. */
        const val APPLE_SCOPE = "name%20email"
        const val APPLE_REDIRECT_URI = "https://app-api.marketplace.example/callback/sign-in-with-apple"
        const val ARG_CONNECT_SOCIAL_SESSION = "arg-connect-social-session"
        const val FACEBOOK_RESPONSE_OK = 200
        /** HTTP status of a connect request whose social account belongs to another user. */
        const val ACCOUNT_ALREADY_CONNECTED = 422
        const val CONFLICT = 409
    }

    object Api {
        const val httpOk = 200
        const val appleAuthUrl = Login.APPLE_AUTH_URL
        const val appleClientId = Login.APPLE_CLIENT_ID
        const val appleScope = Login.APPLE_SCOPE
        const val appleRedirectUri = Login.APPLE_REDIRECT_URI
    }
}
