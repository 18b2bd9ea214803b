/*
 * Lists every one-shot UI action the bid sheet can perform; the fragment's SideEffects handles
 * each subtype with a matching branch.
 */
package app.bid

sealed interface PlaceBidSideEffect {
    data class ShowBidSuccessNotification(
        val text: String,
        val attributes: ArrayList<String>,
        val imageUrl: String?,
    ) : PlaceBidSideEffect

    /**
     * A latestNotificationId of zero or below tells the fragment there is no earlier dropdown to
     * hide.
     */
    data class ShowNewBidNotification(
        val listingId: Int,
        val message: String,
        val imageUrl: String?,
        val latestNotificationId: Int,
    ) : PlaceBidSideEffect

    /**
     * Both fields are nullable and are passed unchanged to the success message.
     */
    data class ShowNotificationOnActivity(val title: String?, val message: String?) :
        PlaceBidSideEffect

    data class OpenReadMore(val currency: String) : PlaceBidSideEffect
    data class ShowSuccessNotification(val message: String) : PlaceBidSideEffect
    data class ShowBankIdVerificationDialog(val amount: Int, val listingId: Int) :
        PlaceBidSideEffect
}
