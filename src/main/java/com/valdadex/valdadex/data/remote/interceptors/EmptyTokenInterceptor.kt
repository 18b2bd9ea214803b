package com.valdadex.valdadex.data.remote.interceptors

import com.evdelix.toolkit.storeage.StorageHelper
import com.evdelix.toolkit.string.StringHelper
import com.valdadex.valdadex.data.entities.valdadex.authenticatioin.ClientLoginBody
import com.valdadex.valdadex.data.remote.AuthenticationService
import com.valdadex.valdadex.network.AuthStackController
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import okhttp3.Response

/**
 * With no stored access token (first start, or after logout), gets a client token before the call
 * goes out, so the header interceptor has one to send. Shares the authenticator's mutex.
 */
@Singleton
class EmptyTokenInterceptor @Inject constructor(
    private val authenticationService: AuthenticationService
) : Interceptor {

    private val accessTokenProperty = StorageHelper.StringProperty("user_access")

    override fun intercept(chain: Interceptor.Chain): Response {
        if (StringHelper.isNull(accessTokenProperty.get())) {
            runBlocking {
                AuthStackController.mutex.withLock {
                    if (StringHelper.isNull(accessTokenProperty.get())) {
                        val response = authenticationService.postClientsLogin(ClientLoginBody()).execute()
                        val token = response.body()?.data?.accessToken
                        if (response.isSuccessful && !token.isNullOrEmpty()) accessTokenProperty.commit(token)
                    }
                }
            }
        }
        return chain.proceed(chain.request())
    }
}
