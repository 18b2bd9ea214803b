/*
 * Handles responses that OkHttp reports as needing authentication, by getting fresh tokens and
 * returning a retried request, or null to give up. Tokens live in two storage properties shared
 * with the rest of the app. The shared mutex from AuthStackController lets one thread refresh at a
 * time, and threads waiting behind it reuse whatever token the first one stored. Session changes
 * are announced through valdadexEvents as RefreshSessionEvent or LogoutEvent.
 */
package com.valdadex.valdadex.data.remote.interceptors

import com.evdelix.toolkit.logging.RLog
import com.evdelix.toolkit.storeage.StorageHelper
import com.evdelix.toolkit.string.StringHelper
import com.valdadex.valdadex.data.entities.valdadex.authenticatioin.ClientLoginBody
import com.valdadex.valdadex.data.entities.valdadex.authenticatioin.UserLoginRefreshBody
import com.valdadex.valdadex.data.remote.AuthenticationService
import com.valdadex.valdadex.di.LogoutEvent
import com.valdadex.valdadex.di.RefreshSessionEvent
import com.valdadex.valdadex.di.ValdadexEvent
import com.valdadex.valdadex.network.AuthStackController
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

@Singleton
class ValdadexAuthenticator @Inject constructor(
    private val authenticationService: AuthenticationService,
    private val valdadexEvents: SingleLiveEvent<ValdadexEvent>
) : Authenticator {

    /**
     * Stored current access and refresh tokens; each commit here is what the next authenticate
     * call reads.
     */
    private val accessTokenProperty = StorageHelper.StringProperty("user_access")
    private val refreshTokenProperty = StorageHelper.StringProperty("user_refresh")

    @Suppress("DEPRECATION")
    override fun authenticate(route: Route?, response: Response): Request? {
        // The token the failed request was sent with; compared below with the stored one to detect
        // a refresh already done by another thread.
        val knownAccessToken = response.request.header("Authorization")
        val knownRefreshToken = refreshTokenProperty.get()

        RLog.d("ValdadexAuthenticator knownAccessToken: $knownAccessToken")

        // runBlocking lets OkHttp's synchronous callback use the suspend mutex, blocking this
        // network thread until the whole exchange finishes.
        return runBlocking {
            // Serialize token refreshes across concurrent requests
            val mutex = AuthStackController.mutex
            mutex.lock()
            try {
                log("ValdadexAuthenticator start")
                val access = accessTokenProperty.get()
                RLog.d("ValdadexAuthenticator newAccessToken: $access")
                // No stored access token at all, so return null and OkHttp gives up, passing the
                // 401 to the caller.
                if (access == null) {
                    log("ValdadexAuthenticator newAccessToken was null")
                    null
                } else if (knownAccessToken != access) {
                    log("ValdadexAuthenticator token changed in other thread")
                    authenticatedRequest(response.request, access)
                } else {
                    log("ValdadexAuthenticator authenticate client login")
                    val clientLoginBody = ClientLoginBody()
                    // Synchronous Retrofit calls, since this already runs on OkHttp's thread; an
                    // IOException propagates out of authenticate after the finally block releases
                    // the mutex.
                    val clientLoginResponse = authenticationService.postClientsLogin(clientLoginBody).execute()
                    if (clientLoginResponse.isSuccessful) {
                        val clientLogin = clientLoginResponse.body()
                        val clientAccessToken = clientLogin?.data?.accessToken ?: ""
                        // The client token is stored before the user refresh, so a failed refresh
                        // still leaves it in storage, unless the refresh gets a 401, which clears
                        // it.
                        accessTokenProperty.commit(clientAccessToken)
                        // No refresh token means no user session, so the client token alone
                        // authorizes the retry.
                        if (StringHelper.isNull(knownRefreshToken)) {
                            log("ValdadexAuthenticator not logged in")
                            authenticatedRequest(response.request, accessToken = clientAccessToken)
                        } else {
                            val loginRefreshBody = UserLoginRefreshBody(refreshToken = knownRefreshToken)
                            val loginRefreshResponse = authenticationService.putLoginRefresh(loginRefreshBody).execute()
                            if (loginRefreshResponse.isSuccessful) {
                                val refreshLoginBody = loginRefreshResponse.body()
                                val data = refreshLoginBody?.data
                                val newAccessToken = data?.accessToken
                                val newRefreshToken = data?.refreshToken
                                // Both are committed even when null, so a refresh response lacking
                                // a token clears the stored value.
                                accessTokenProperty.commit(newAccessToken)
                                refreshTokenProperty.commit(newRefreshToken)

                                if (newAccessToken != null) {
                                    log("ValdadexAuthenticator refresh success")
                                    valdadexEvents.postValue(RefreshSessionEvent)
                                    authenticatedRequest(response.request, accessToken = newAccessToken)
                                } else {
                                    logException("ValdadexAuthenticator accessTokenData was null")
                                    log("ValdadexAuthenticator return null")
                                    null
                                }
                            } else {
                                // A 401 from the refresh endpoint means the refresh token was
                                // rejected: wipe both tokens and post LogoutEvent. Other failure
                                // codes keep the refresh token for a later attempt.
                                if(loginRefreshResponse.code() == 401){
                                    logException("ValdadexAuthenticator Refresh token invalid or expired")
                                    accessTokenProperty.commit(null)
                                    refreshTokenProperty.commit(null)
                                    valdadexEvents.postValue(LogoutEvent)
                                } else {
                                    logException("ValdadexAuthenticator refresh failed ${loginRefreshResponse.code()}")
                                }
                                log("ValdadexAuthenticator return null")
                                null
                            }
                        }
                    } else {
                        // Client login failed and nothing was stored, so the next 401 runs the
                        // full sequence again.
                        log("ValdadexAuthenticator return null")
                        null
                    }
                }
            } finally {
                // Released in finally so a thrown exception cannot leave every other request
                // blocked on the mutex.
                mutex.unlock()
            }
        }
    }
}
