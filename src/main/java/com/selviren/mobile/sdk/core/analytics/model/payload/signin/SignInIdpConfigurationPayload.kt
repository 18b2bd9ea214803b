/*
 * Records which identity provider configuration endpoint was used and, once the configuration is
 * known, its authorization endpoint, token endpoint and issuer. ofEndpoint fills only the
 * endpoint, and fromConfiguration fills all four fields.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.signin

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload
import com.selviren.mobile.sdk.core.io.signin.model.SignInConfiguration

internal data class SignInIdpConfigurationPayload internal constructor(
    private val configurationEndpoint: String?,
    private val authEndpoint: String?,
    private val tokenEndpoint: String?,
    private val issuer: String?
) : AnalyticsPayload {

    override val type = "signInIdpConfiguration"

    /**
     * All four keys are always emitted, with null for values not yet known. For example, a payload
     * built by ofEndpoint maps every key except configurationEndpoint to null.
     */
    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "configurationEndpoint" to configurationEndpoint,
            "authEndpoint" to authEndpoint,
            "tokenEndpoint" to tokenEndpoint,
            "issuer" to issuer
        )
    }

    companion object {
        internal fun ofEndpoint(endpoint: String?) =
            SignInIdpConfigurationPayload(
                configurationEndpoint = endpoint,
                authEndpoint = null,
                tokenEndpoint = null,
                issuer = null
            )

        /**
         * A null configuration gives the same payload as ofEndpoint called with the same endpoint.
         */
        internal fun fromConfiguration(endpoint: String?, configuration: SignInConfiguration?) =
            SignInIdpConfigurationPayload(
                configurationEndpoint = endpoint,
                authEndpoint = configuration?.authorizationEndpoint,
                tokenEndpoint = configuration?.tokenEndpoint,
                issuer = configuration?.issuer
            )
    }
}
