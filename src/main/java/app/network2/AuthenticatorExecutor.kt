/*
 * Supplies a replacement access token after the server rejects one, using two stored preferences
 * for the access and refresh tokens. The public getValidAccessToken runs under a lock on the
 * instance, so concurrent callers take turns. If the stored token already differs from the
 * rejected one, it is returned without a network call; otherwise a client login runs. Client login
 * stores its access token and, when a refresh token is stored, exchanges it through the refresh
 * call. A successful refresh stores both returned tokens and sends a refreshed event, while a 401
 * clears both tokens and sends a session-expired event.
 */
package app.network2

import app.core2.SessionExpiredEvent
import app.core2.TokenRefreshedEvent
import app.log.AppLogger
import app.network.ApiService
import app.prefs2.PrefStore
import app.text2.TextUtils2
import app.events.EventChannel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.data.entities.valdadex.authenticatioin.ClientLoginBody
import com.valdadex.valdadex.data.entities.valdadex.authenticatioin.UserLoginRefreshBody
import com.valdadex.valdadex.data.entities.valdadex.authenticatioin.UserLoginRefreshData

class AuthenticatorExecutor(
    private val authenticationService: ApiService,
    private val valdadexEvents:         EventChannel<Any?>
) {

    private val userAccessToken:  PrefStore.StringPref = PrefStore.StringPref("user_access")
    private val userRefreshToken: PrefStore.StringPref = PrefStore.StringPref("user_refresh")

    private fun loginClient(): String? {
        // execute() is synchronous, so the network call runs on the caller's thread while that
        // thread holds the lock in getValidAccessToken.
        val response             = authenticationService.login(ClientLoginBody()).execute()

        if (!response.isSuccessful) {
            return null
        }

        val storedRefreshToken    = userRefreshToken.value
        val hasStoredRefreshToken = !TextUtils2.isBlankOrNull(storedRefreshToken)
        // A missing body or token is stored as an empty string, not null, so a later
        // getValidAccessToken still finds a stored value.
        val accessToken           = response.body()?.data?.accessToken
            ?: ""
        userAccessToken.commitValue(accessToken)
        // With no stored refresh token, the client token is the result; otherwise the result comes
        // from the refresh call.
        if (!hasStoredRefreshToken) {
            return accessToken
        }

        return refreshUserToken(storedRefreshToken)
    }

    private fun logError(message: String) {
        FirebaseCrashlytics.getInstance().recordException(Exception(message))
        FirebaseCrashlytics.getInstance().log(message)
        AppLogger.error(message)
    }

    private fun logRefreshFailure(code: Int) {
        logError("ValdadexAuthenticator refresh failed $code")
    }

    private fun onRefreshTokenInvalid() {
        logError("ValdadexAuthenticator Refresh token invalid or expired")
        userAccessToken.commitValue(null)
        userRefreshToken.commitValue(null)
        valdadexEvents.send(SessionExpiredEvent)
    }

    private fun handleRefreshData(data: UserLoginRefreshData?): String? {
        val newAccessToken  = data?.accessToken
        val newRefreshToken = data?.refreshToken
        // Always persist whatever the server returned, even when the access token is missing.
        userAccessToken.commitValue(newAccessToken)
        userRefreshToken.commitValue(newRefreshToken)
        if (newAccessToken != null) {
            valdadexEvents.send(TokenRefreshedEvent)
            return newAccessToken
        }
        logError("ValdadexAuthenticator accessTokenData was null")
        return null
    }

    /**
     * The parameter shadows the field of the same name; a null value returns without any network
     * call.
     */
    private fun refreshUserToken(userRefreshToken: String?): String? {
        if (userRefreshToken == null) {
            return null
        }

        val response = authenticationService.refresh(UserLoginRefreshBody(userRefreshToken)).execute()

        return when {
            response.isSuccessful -> handleRefreshData(response.body()?.data)

            // Only a 401 counts as an invalid refresh token; other failures log the code and leave
            // the stored tokens as they are.
            response.code() == 401 -> {
                onRefreshTokenInvalid()
                null
            }

            else -> {
                logRefreshFailure(response.code())
                null
            }
        }
    }

    fun getValidAccessToken(currentToken: String?): String? =
        synchronized(this) {
            // If no token is stored at all, null tells the authenticator to give up.
            val storedToken = userAccessToken.value ?: return null

            // The stored token no longer matches the rejected one, so it is handed back as is.
            if (currentToken != storedToken) {
                storedToken
            } else {
                // The stored token equals the rejected one, so it is stale and a fresh one is
                // fetched.
                loginClient()
            }
        }
}
