/*
 * Turns a sign-in token result into an analytics payload. from copies three fields of a possibly
 * null KlarnaSignInToken, toMap exposes them under fixed keys, and type always returns the
 * constant event name.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.signin

import com.selviren.mobile.sdk.api.signin.model.KlarnaSignInToken
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * Payload for Sign in token exchange response event
 */
internal data class SignInTokenExchangeResponsePayload(
    private val tokenType: String?,
    private val scope: String?,
    private val expiresIn: String?
) : AnalyticsPayload {

    private val name: String = "signInTokenExchangeResponse"

    override fun toMap(): Map<String, String?> = mapOf(
        "tokenType" to tokenType,
        "scope" to scope,
        "expiresIn" to expiresIn
    )

    override val type: String get() = name

    companion object {
        /**
         * A null response still yields a payload, with all three map values null.
         */
        fun from(response: KlarnaSignInToken?) = SignInTokenExchangeResponsePayload(
            tokenType = response?.tokenType,
            scope = response?.scope,
            expiresIn = response?.expiresIn
        )
    }
}
