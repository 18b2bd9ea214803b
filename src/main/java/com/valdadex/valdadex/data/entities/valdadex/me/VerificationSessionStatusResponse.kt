/*
 * Reports whether a verification session is completed, with an optional QR image and error
 * details.
 */
package com.valdadex.valdadex.data.entities.valdadex.me

data class VerificationSessionStatusResponse(
    val isCompleted: Boolean,
    val base64QrCode: String? = null,
    val errorCode: String? = null,
    val localizedError: String? = null
)
