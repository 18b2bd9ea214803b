/*
 * VerificationStateBase result holding an item id and price, compared by value.
 */
package app.core2

data class AddItemSuccess(val itemId: String, val itemPrice: Double) : VerificationStateBase()
