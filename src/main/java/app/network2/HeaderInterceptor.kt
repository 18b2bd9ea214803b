/*
 * Adds device, app, locale and currency headers to each outgoing request. It also adds an
 * Authorization header from the current account manager unless the URL is a client login. Locale
 * and currency are read inside runBlocking, so the calling thread waits until both resolve.
 * Currency is taken from the current user first, then from the stored preference, then from a
 * fixed fallback.
 */
package app.network2

import account.AccountManager
import android.content.Context
import android.os.Build
import app.device.ScreenMetrics
import app.language.AppLanguageManager
import app.manager.AppManager
import app.prefs.DataStorePrefs
import app.prefs.observe
import inject.InstanceSupplier
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import io.realm.kotlin.Realm

class HeaderInterceptor(
    private val context:          Context,
    private val accountManager:   InstanceSupplier<AccountManager>,
    private val localDataStore:   DataStorePrefs,
    private val realm:            Realm
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val deviceInfo  = ScreenMetrics.getDeviceInfo(context)
        val tabletLabel = if (ScreenMetrics.isTablet(context)) "tablet" else "mobile"
        val userAgent   = "${deviceInfo.device}/${deviceInfo.model}" +
                " (android $tabletLabel ${Build.VERSION.SDK_INT}" +
                "/${Build.VERSION.RELEASE})"
        val currentAccountManager = accountManager.get()

        // lateinit lets the runBlocking block assign both values; the block either finishes, so
        // both are set, or throws before they are read.
        lateinit var localeKey: String
        lateinit var currency:  String

        runBlocking {
            localeKey = AppLanguageManager.getLocaleKeyFor(currentAccountManager)
            val user  = currentAccountManager.getCurrentUser()
            val currencyCode = user?.localizationCurrencyCode
                ?: localDataStore.observe("currency")
                    .firstOrNull()
            // A null or empty code falls back to SEK, for example when the user has no code and
            // the stored value is empty.
            currency  = if (currencyCode.isNullOrEmpty()) "SEK" else currencyCode
        }

        val requestBuilder = chain.request().newBuilder()
            .addHeader("x-device-platform",    "android")
            .addHeader("x-app-build",          AppManager.versionCode.toString())
            .addHeader("x-app-version",        AppManager.versionName)
            .addHeader("x-device-uuid",        deviceInfo.androidId)
            .addHeader("x-device-description", userAgent)
            .addHeader("x-locale",             localeKey)
            .addHeader("x-currency",           currency)

        val urlPath      = chain.request().url.toString()
        // This check uses the client login path, while Request.isLoginRequest checks the user
        // login path.
        val isLoginRequest = urlPath.contains("/clients/login")

        if (!isLoginRequest) {
            val accessToken = currentAccountManager.getAccessToken()
            if (accessToken != null) {
                // The token is sent as the raw stored value, with no scheme prefix.
                requestBuilder.addHeader("Authorization", accessToken)
            }
        }

        return chain.proceed(requestBuilder.build())
    }
}
