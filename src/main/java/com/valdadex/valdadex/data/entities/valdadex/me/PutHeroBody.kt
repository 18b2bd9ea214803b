/*
 * Body wrapping one upload URL string, which must not be null.
 */
package com.valdadex.valdadex.data.entities.valdadex.me

data class PutHeroBody(
    val uploadURL: String
)
