package com.valdadex.valdadex.data.remote.interceptors

import com.evdelix.toolkit.connectivity.ConnectivityHelper
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails the call with NoConnectivityException, before anything is sent, when the device is offline.
 */
@Singleton
class NetworkConnectionInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!ConnectivityHelper.isNetworkAvailable()) throw NoConnectivityException()
        return chain.proceed(chain.request())
    }
}
