/*
 * Adds identifying headers to every request just before it is sent. It reads the stored access
 * token on each call, so a token saved since the last request is used at once. The token is the
 * only header that depends on the request: the client login path never gets it.
 */
package com.valdadex.valdadex.data.remote.interceptors

import android.content.Context
import android.os.Build
import com.evdelix.toolkit.app.AppManager
import com.evdelix.toolkit.device.DeviceDetails
import com.evdelix.toolkit.storeage.StorageHelper
import com.evdelix.toolkit.string.StringHelper
import com.valdadex.valdadex.screens.settings.language.LanguageHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the same identifying headers as ServiceManager.interceptRequest, and the stored access token
 * as a raw Authorization value on every call except the client login.
 */
@Singleton
class HeaderInterceptor @Inject constructor(
    @ApplicationContext private val context: Context
) : Interceptor {

    /**
     * Same "user_access" key that EmptyTokenInterceptor writes, so both share one stored token.
     */
    private val accessTokenProperty = StorageHelper.StringProperty("user_access")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val deviceInfo = DeviceDetails.getDeviceInfo(context)
        // Tablet detection only switches the word inside the device description header.
        val tabletTag = if (DeviceDetails.isTablet(context)) "tablet" else "mobile"
        // header() replaces any value the request already has for each name. With a tablet tag of
        // mobile, the description reads like "Make/Model (android mobile 34/14)".
        val builder = request.newBuilder()
            .header("x-device-platform", "android")
            .header("x-app-build", AppManager.BUILD.toString())
            .header("x-app-version", AppManager.VERSION ?: "")
            .header("x-device-uuid", deviceInfo.deviceId ?: "")
            .header("x-device-description", "${deviceInfo.deviceMake}/${deviceInfo.deviceModel} (android $tabletTag ${Build.VERSION.SDK_INT}/${Build.VERSION.RELEASE})")
            .header("x-locale", LanguageHelper.getLanguage(context).lcid)
        val accessToken = accessTokenProperty.get()
        // Matching is by path suffix. A null or empty token sets no Authorization header at all,
        // rather than an empty one.
        if (!request.url.encodedPath.endsWith("/clients/login") && StringHelper.notNull(accessToken)) {
            builder.header("Authorization", accessToken)
        }
        return chain.proceed(builder.build())
    }
}
