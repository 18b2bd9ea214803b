/*
 * Groups an access token, a refresh token and an expiration Long together.
 */
package com.valdadex.valdadex.data.entities.valdadex.authenticatioin

data class UserLoginRefreshData(
    val accessToken: String,
    val refreshToken: String,
    val expiration: Long
)
