package lordano

/** What the user does on the commit-to-purchase sheet; LordaNoViewModel.onEvent handles each. */
sealed interface CommitToPurchaseEvent {
    /** Commits to buying the listing. */
    data object BuyNow : CommitToPurchaseEvent

    /** After the commit: goes on to the payment. */
    data object ConfirmPurchase : CommitToPurchaseEvent

    /** The sheet's secondary button. */
    data object Dismiss : CommitToPurchaseEvent

    /** One of the seller's other listings was tapped. */
    data class SelectItem(val itemListingId: Int) : CommitToPurchaseEvent
}
