/*
 * Screen state holding the verification session's id, token, purpose and client token.
 */
package app.cardverification

data class CardVerificationState(
    val sessionId: String? = null,
    val token: String? = null,
    val purpose: String = "",
    val braintreeToken: String = "",
)
