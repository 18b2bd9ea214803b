/*
 * Answers OkHttp authentication challenges by retrying the rejected request with a token from
 * AuthenticatorExecutor, or by returning null to stop.
 */
package app.network2

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    private val authenticatorExecutor: AuthenticatorExecutor
) : Authenticator {

    /**
     * header replaces any existing Authorization value rather than adding a second one.
     */
    private fun Request.addAuthorization(accessToken: String): Request =
        newBuilder().header("Authorization", accessToken).build()

    private fun Response.isNonRetryable(request: Request): Boolean =
        request.isLoginRequest() || hasExceededRetries()

    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request

        // Login calls are never retried. The third response in a chain stops retrying, for example
        // the original request plus two retries.
        if (response.isNonRetryable(request)) return null

        val validToken = authenticatorExecutor.getValidAccessToken(
            currentToken = request.header("Authorization")
        ) ?: return null

        return request.addAuthorization(validToken)
    }
}
