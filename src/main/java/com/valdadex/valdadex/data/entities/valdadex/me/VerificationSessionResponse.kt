/*
 * Holds the server's reply to starting a verification session; only id has no null default.
 */
package com.valdadex.valdadex.data.entities.valdadex.me

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Gson reads the JSON keys token, dossierId and sessionId into the three documentScanning fields.
 */
data class VerificationSessionResponse(
    val id: String?,
    val webpageURL: String? = null,
    val clientToken: String? = null,
    @field:JsonField("token")
    val documentScanningToken: String? = null,
    @field:JsonField("dossierId")
    val documentScanningDossierId: String? = null,
    @field:JsonField("sessionId")
    val documentScanningSessionId: String? = null,
    val autoStartToken: String? = null,
    val base64QrCode: String? = null
)
