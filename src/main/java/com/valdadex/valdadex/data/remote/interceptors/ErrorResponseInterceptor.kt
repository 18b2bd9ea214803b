/*
 * Watches responses on the way back from the server and turns two status codes into events on the
 * shared SingleLiveEvent. It reads a 503 body only from a peeked copy, so whoever reads the
 * response later still gets the body unread. No other code posts anything.
 */
package com.valdadex.valdadex.data.remote.interceptors

import com.google.gson.Gson
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.di.MaintenanceEvent
import com.valdadex.valdadex.di.NetworkErrorEvent
import com.valdadex.valdadex.di.ValdadexEvent
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns server failures into app events: 500 shows the service-down notice, 503 with the
 * ServerClosed code opens maintenance with the server's message. The response passes on unchanged.
 */
@Singleton
class ErrorResponseInterceptor @Inject constructor(
    private val valdadexEvents: SingleLiveEvent<ValdadexEvent>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        when (response.code) {
            500 -> valdadexEvents.postValue(NetworkErrorEvent)
            503 -> {
                // peekBody copies up to the given byte count without consuming the stream.
                // Long.MAX_VALUE means the whole body is buffered in memory.
                val body = try {
                    Gson().fromJson(response.peekBody(Long.MAX_VALUE).string(), ValdadexBaseResponse::class.java)
                } catch (e: Exception) {
                    // A body that is empty or not JSON makes the parse fail. That gives null here,
                    // so no maintenance event is posted.
                    null
                }
                // Only the exact code string matches; a null message becomes an empty string.
                if (body?.code == "ServerClosed") valdadexEvents.postValue(MaintenanceEvent(body.message ?: ""))
            }
        }
        return response
    }
}
