/*
 * Pairs an access token string with its expiration value, a Long.
 */
package com.valdadex.valdadex.data.entities.valdadex.authenticatioin

data class ClientLoginData(
    val accessToken: String,
    val expiration: Long
)
