package com.valdadex.valdadex.screens.web

import androidx.core.os.bundleOf
import app.analytics.TrackingScreen
import app.core.AttributeValues
import app.core.LocaleHelper
import app.language.AppLanguageManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.screens.ValdadexActivity
import push.AnalyticsTracker2

/** Base of the web screens: the tracked screen and the analytics their pages report to. */
open class BaseWebActivity : ValdadexActivity() {

    protected val analytics = WebAnalytics()

    override fun getCurrentScreen(): TrackingScreen = TrackingScreen.WEB_VIEW

    inner class WebAnalytics {
        fun logEvent(name: String, vararg params: Pair<String, String>) {
            FirebaseAnalytics.getInstance(this@BaseWebActivity).logEvent(name, bundleOf(*params))
        }

        /** The Google Analytics client id, "" until the tracker is set up. */
        fun clientId(): String = AnalyticsTracker2.clientId
    }
}

/**
 * The X-Locale header value, as AppLanguageManager.localeKeyFor gives it: the app language and the
 * user's address country, or the device country when logged out ("sv-SE").
 */
internal fun webLocaleKey(accountManager: AccountManager): String {
    val country = (if (accountManager.isLoggedIn()) accountManager.getCurrentUser()?.addressCountryCode
        else LocaleHelper.getCountryCode()) ?: AttributeValues.SiteConstants.swedishLocale.country
    return "${AppLanguageManager.currentLanguageTag()}-$country"
}
