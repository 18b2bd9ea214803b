/*
 * Sets up the sign-in SDK for an activity at construction and starts sign-in on request. The
 * environment string selects production or playground and sets the logging level to match. Success
 * and error callbacks reach the SDK through an event handler.
 */
package app.core

import android.app.Activity
import android.content.Context
import app.language.AppLanguageManager
import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaLoggingLevel
import com.selviren.mobile.sdk.api.signin.KlarnaSignInSDK
import push.AccountManager

class KlarnaSignInHelper (
    activity: Activity,
    environment: String,
    private val clientId: String,
    private val accountManager: AccountManager,
    onError: (error: Any?) -> Unit,
    signInSuccess: (user: KlarnaUser) -> Unit
) {

    private val signInSdk: KlarnaSignInSDK
    /**
     * Only the exact string "production" selects production; any other value, including a
     * different case, selects playground.
     */
    private val isProduction = environment == "production"

    companion object {
        private val SUPPORTED_COUNTRIES = setOf("AT", "BE", "CZ", "DK", "FI", "FR", "GR", "IE", "IT", "NL", "PL", "PT", "ES", "CH", "GB", "SE")
    }

    init {
        signInSdk = KlarnaSignInSDK(
            activity = activity,
            scheme = "appklarna://com.example",
            eventHandler = KlarnaSignInEventHandler(signInSuccess, onError),
            environment = if (isProduction) KlarnaEnvironment.PRODUCTION else KlarnaEnvironment.PLAYGROUND,
            loggingLevel = if (isProduction) KlarnaLoggingLevel.a() else KlarnaLoggingLevel.Verbose
        )
    }

    fun signIn(context: Context) {
        // The resolved country code is passed as the locale, while the market stays fixed at "SE".
        val country = AppLanguageManager.resolveCountryCode(accountManager = accountManager)
        var markets = SUPPORTED_COUNTRIES.contains("SE")
        // The scopes are given as one space-separated string.
        val scopes = "offline_access profile email billing_address phone national_identification_number create_payment_session"
        signInSdk.s(
                clientId = clientId,
                scopes = scopes,
                market = "SE",
                locale = country
        )
    }

}
