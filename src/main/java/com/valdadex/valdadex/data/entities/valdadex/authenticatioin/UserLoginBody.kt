/*
 * Carries the email, device UUID and password as one value object.
 */
package com.valdadex.valdadex.data.entities.valdadex.authenticatioin

data class UserLoginBody(
    val email: String,
    val deviceUUID: String,
    val password: String
)
