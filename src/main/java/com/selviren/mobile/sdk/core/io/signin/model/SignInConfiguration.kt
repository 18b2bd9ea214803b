package com.selviren.mobile.sdk.core.io.signin.model

/** The endpoints of the sign-in identity provider, from its configuration document. */
internal data class SignInConfiguration(
    val issuer: String?,
    val authorizationEndpoint: String?,
    val tokenEndpoint: String?
)
