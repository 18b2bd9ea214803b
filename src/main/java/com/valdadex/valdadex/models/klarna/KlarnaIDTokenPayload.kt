/*
 * Holds the claims read from an ID token payload. Gson maps the snake_case keys onto these fields
 * through SerializedName, and every field is nullable.
 */
package com.valdadex.valdadex.models.klarna

import com.google.gson.annotations.SerializedName

data class KlarnaIDTokenPayload(
    // Generic
    val sub: String?,

    // User data
    @SerializedName("given_name")
    val givenName: String?,
    @SerializedName("family_name")
    val familyName: String?,
    val email: String?,
    @SerializedName("national_identification_number")
    val ssn: String?,
    val phone: String?,
)
