/*
 * Wraps a single refresh token string as its only field.
 */
package com.valdadex.valdadex.data.entities.valdadex.authenticatioin

data class UserLoginRefreshBody(
    val refreshToken: String
)
