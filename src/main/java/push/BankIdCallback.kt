/*
 * Carries a BankID result: success flag, code, optional message and auth token.
 */
package push

data class BankIDCallback(val success: Boolean, val code: Int, val message: String?, val authToken: String?)
