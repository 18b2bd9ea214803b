/*
 * Records the grant type and redirect URI of a sign-in token exchange request; both keys are
 * always emitted, with null for a missing value.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.signin

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class SignInTokenExchangeRequestPayload internal constructor(
    private val grantType: String?,
    private val redirectUri: String?
) : AnalyticsPayload {

    override val type = "signInTokenExchangeRequest"

    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "grantType" to grantType,
            "redirectUri" to redirectUri
        )
    }
}
