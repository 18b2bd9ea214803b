/*
 * View state requesting verification for a purpose; the token may be null.
 */
package app.core2

data class ShowVerification(val purpose: String, val token: String?) : ViewState
