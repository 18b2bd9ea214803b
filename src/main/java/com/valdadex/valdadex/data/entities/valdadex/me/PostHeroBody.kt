/*
 * Body holding a content type, which defaults to JPEG when omitted.
 */
package com.valdadex.valdadex.data.entities.valdadex.me

data class PostHeroBody(
    val contentType: String = "image/jpeg"
)
