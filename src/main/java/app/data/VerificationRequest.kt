package app.data

/** What the server asks to verify (its purpose) and the token to verify with, if any. */
data class VerificationRequest(val purpose: String, val token: String?)
