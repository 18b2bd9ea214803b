package com.valdadex.valdadex.models.fbuser

/** The picture of a Facebook user in the Graph API response: its URL. */
data class FbPictureData(
    val url: String? = null
)
