/*
 * Captures the parameters of a sign-in session (client id, scope, market, locale, redirect URI,
 * funnel id) together with the controller state. These are either copied from a SignInSessionData
 * or passed one by one to create.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.signin

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload
import com.selviren.mobile.sdk.core.signin.SignInControllerState
import com.selviren.mobile.sdk.core.signin.SignInSessionData

internal data class SignInPayload internal constructor(
    private val clientId: String?,
    private val scope: String?,
    private val market: String?,
    private val locale: String?,
    private val redirectUri: String?,
    private val funnelId: String?,
    private val state: SignInControllerState?
) : AnalyticsPayload {

    override val type = "signIn"

    /**
     * Every key is present even when its value is null. The state is reported through its value()
     * rather than as the state object, and a null state maps to null.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "clientId" to clientId,
            "scope" to scope,
            "market" to market,
            "locale" to locale,
            "redirectUri" to redirectUri,
            "funnelId" to funnelId,
            "state" to state?.value()
        )
    }

    companion object {
        /**
         * A null sessionData leaves all six session fields null but still records the given state.
         */
        internal fun fromSessionData(sessionData: SignInSessionData?, state: SignInControllerState?) =
            SignInPayload(
                clientId = sessionData?.clientId,
                scope = sessionData?.scope,
                market = sessionData?.market,
                locale = sessionData?.locale,
                redirectUri = sessionData?.redirectUri,
                funnelId = sessionData?.funnelId,
                state = state
            )

        /**
         * Builds the same payload from explicit arguments in constructor order, without needing a
         * SignInSessionData.
         */
        internal fun create(
            clientId: String?,
            scope: String?,
            market: String?,
            locale: String?,
            redirectUri: String?,
            funnelId: String?,
            state: SignInControllerState?
        ) =
            SignInPayload(clientId, scope, market, locale, redirectUri, funnelId, state)
    }
}
