package com.valdadex.valdadex.data.entities.valdadex.me

// **** Dossier kyc **** //
data class VerificationSessionBody(
    val dossierId: String,
    val sessionId: String,
    val purpose: String
)
