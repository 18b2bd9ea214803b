/*
 * Throws NoConnectivityException instead of sending any request for which the prompt controller's
 * maybeShowPrompt returns false; otherwise forwards a rebuilt copy of the request.
 */
package app.network2

import app.push.PromptController
import com.valdadex.valdadex.data.remote.interceptors.NoConnectivityException
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(private val serviceManager: PromptController) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!serviceManager.maybeShowPrompt()) {
            throw NoConnectivityException()
        }

        val request        = chain.request()
        val requestBuilder = request.newBuilder().build()

        return chain.proceed(requestBuilder)
    }
}
