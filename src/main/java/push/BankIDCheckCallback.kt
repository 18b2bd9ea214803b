/*
 * Immutable result holder for a success flag, numeric code, optional message, BankID status and
 * completion.
 */
package push

data class BankIDCheckCallback(
    val success: Boolean,
    val code: Int,
    val message: String?,
    val status: AccountManager.BankIdStatus?,
    val complete: Boolean
)
