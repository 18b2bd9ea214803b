package com.valdadex.valdadex.data.entities.valdadex.authenticatioin

// Default client credentials sent with the client login request.
data class ClientLoginBody(
    val id: String = "YOUR_CLIENT_ID",
    val secret: String = "YOUR_CLIENT_SECRET",
    val version: String = "1.0"
)
