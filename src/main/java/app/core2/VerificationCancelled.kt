/*
 * View state for a cancelled verification; the message is empty unless given.
 */
package app.core2

data class VerificationCancelled(val errorMessage: String = "") : ViewState
