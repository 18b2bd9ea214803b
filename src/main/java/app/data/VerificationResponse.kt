/*
 * Pairs a verification purpose with a token that may be absent.
 */
package app.data

data class VerificationResponse(
    val purpose: String,
    val token: String?
)
