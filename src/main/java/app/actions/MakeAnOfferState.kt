/*
 * Holds offer-related flags and the highest other offer amount, which default to false and zero.
 */
package app.actions

data class MakeAnOfferState(
  val canCreateOffer: Boolean = false,
  val isSoldViaPurchaseOffer: Boolean = false,
  val showSoldViaPurchaseOfferButton: Boolean = false,
  val showMakeAnOfferButton: Boolean = false,
  val highestOfferByOtherAmount: Int = 0,
)
