/*
 * Represents what came back on a sign-in redirect: a state, an error with its description, or the
 * redirect URI. Each factory fills only its own fields and leaves the rest null.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.signin

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class SignInRedirectPayload internal constructor(
    private val state: String?,
    private val error: String?,
    private val errorDescription: String?,
    private val redirectUri: String?
) : AnalyticsPayload {

    override val type = "signInRedirect"

    /**
     * All four keys are always present, so a payload made by ofError maps state and redirectUri to
     * null rather than leaving them out.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "state" to state,
            "error" to error,
            "errorDescription" to errorDescription,
            "redirectUri" to redirectUri
        )
    }

    companion object {
        internal fun ofState(state: String?) =
            SignInRedirectPayload(
                state = state,
                error = null,
                errorDescription = null,
                redirectUri = null
            )

        /**
         * The error and its description are set together, even if only one of them is non-null.
         */
        internal fun ofError(error: String?, errorDescription: String?) =
            SignInRedirectPayload(
                state = null,
                error = error,
                errorDescription = errorDescription,
                redirectUri = null
            )

        internal fun ofRedirectUri(redirectUri: String?) =
            SignInRedirectPayload(
                state = null,
                error = null,
                errorDescription = null,
                redirectUri = redirectUri
            )
    }
}
