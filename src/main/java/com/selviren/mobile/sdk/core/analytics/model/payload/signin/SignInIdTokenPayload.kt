/*
 * Turns a possibly null sign-in ID token into an analytics payload holding its audiences, issuer,
 * expiry and auth time as strings.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.signin

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload
import com.selviren.mobile.sdk.core.io.signin.model.SignInIdToken

internal data class SignInIdTokenPayload internal constructor(
    private val audience: String?,
    private val issuer: String?,
    private val expiresIn: String?,
    private val authTime: String?
) : AnalyticsPayload {

    override val type = "signInIdToken"

    /**
     * Every key is always present, and a missing value maps to null, so consumers of this map must
     * accept nullable values.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "audience" to audience,
            "issuer" to issuer,
            "expiresIn" to expiresIn,
            "authTime" to authTime
        )
    }

    companion object {
        /**
         * A null token yields a payload whose four fields are all null. An audience list such as
         * ["a","b"] becomes "a,b".
         */
        internal fun fromIdToken(idToken: SignInIdToken?) =
            SignInIdTokenPayload(
                audience = idToken?.audienceList()?.joinToString(","),
                issuer = idToken?.issuer,
                expiresIn = idToken?.expiresIn?.toString(),
                authTime = idToken?.authTime?.toString()
            )
    }
}
