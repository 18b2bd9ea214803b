/*
 * Groups the VIP action buttons' labels, loading and enabled flags, make-an-offer state and
 * messaging flag.
 */
package app.actions

internal data class VipButtonsState(
    val primaryButtonText: String,
    val secondaryButtonText: String,
    val isSecondaryButtonLoading: Boolean,
    val isPrimaryButtonLoading: Boolean,
    val showWonListingButtons: Boolean,
    val makeAnOfferState: MakeAnOfferState,
    val bidAndBuyButtonsIsEnabled: Boolean,
    val primaryButtonIsEnabled: Boolean,
    val isMessagingEnabled: Boolean
)
