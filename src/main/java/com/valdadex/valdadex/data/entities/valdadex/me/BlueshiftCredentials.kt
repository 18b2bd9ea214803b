package com.valdadex.valdadex.data.entities.valdadex.me

// **** Blueshift responses. **** //
data class BlueshiftCredentials(
    val verificationKey: String?,
    val eventSignature: String?
)
