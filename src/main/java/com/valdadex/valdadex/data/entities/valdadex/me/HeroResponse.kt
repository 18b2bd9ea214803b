package com.valdadex.valdadex.data.entities.valdadex.me

// **** Hero responses. **** //
data class HeroResponse(
    val url: String?
)
