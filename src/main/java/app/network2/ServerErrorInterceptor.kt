/*
 * Passes every response back unchanged and turns server failures into events. A 500 sends a
 * service-unavailable event. A 503 whose JSON body has the code ServerClosed sends a closed event
 * that carries the server's message.
 */
package app.network2

import api.GsonObjectWrapper
import app.core2.ServerClosedEvent
import app.core2.ServiceUnavailableEvent
import app.events.EventChannel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.Interceptor
import okhttp3.Response

class ServerErrorInterceptor(private val events: EventChannel) : Interceptor {

    private fun handleServiceUnavailable(response: Response) {
        try {
            // peekBody copies the body without consuming it, so the caller can still read the
            // response afterwards.
            val bodyString = response.peekBody(Long.MAX_VALUE).string()
            val json       = GsonObjectWrapper.parse(bodyString)
            val code       = json.getString("code")
            val message    = json.getString("message")

            if (code == "ServerClosed") {
                events.send(ServerClosedEvent(message))
            }
        } catch (e: Exception) {
            // Any read, parse or missing-field error is recorded and then swallowed, so the
            // response is still returned.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request  = chain.request()
        val response = chain.proceed(request)

        if (!response.isSuccessful) {
            when (response.code) {
                500  -> events.send(ServiceUnavailableEvent)
                503  -> handleServiceUnavailable(response)
            }
        }

        return response
    }
}
