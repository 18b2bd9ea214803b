package com.selviren.mobile.sdk.api.signin.model

/** The tokens a finished Klarna sign-in gives. */
data class KlarnaSignInToken(
    val idToken: String?,
    val accessToken: String?,
    val tokenType: String?,
    val scope: String?,
    val expiresIn: String?,
    val refreshToken: String? = null
)
