/*
 * Holds a user's registration details as one immutable value, along with optional identifiers and
 * access tokens from external sign-in providers and a captcha token.
 */
package com.valdadex.valdadex.data.entities.valdadex.registration

/**
 * Profile text fields default to empty strings, while id, provider ids and tokens default to null,
 * so an omitted token stays distinguishable from a blank field.
 */
data class UserDto(
    val id: Int? = null,
    val alias: String? = "",
    val email: String? = "",
    val birthDate: String? = "",
    val first: String? = "",
    val last: String? = "",
    val phone: String? = "",
    val ssn: String? = "",
    val address: AddressDto = AddressDto(),
    val appleId: String? = null,
    val appleUserAccessToken: String? = null,
    val facebookId: String? = null,
    val facebookUserAccessToken: String? = null,
    val googleId: String? = null,
    val googleUserAccessToken: String? = null,
    val klarnaId: String? = null,
    val klarnaIdToken: String? = null,
    val klarnaRefreshToken: String? = null,
    val jalvafenSessionId: String? = null,
    val reCAPTCHAEnterpriseToken: String? = null
)
