/*
 * Holds the sheet's state, where isLoading is true while either of the two actions is in progress.
 */
package app.selling.cancelshipment

data class CancelShipmentState(
    val purchaseId: String? = null,
    val isLoadingCancelAndBookShipment: Boolean = false,
    val isLoadingCancel: Boolean = false,
) {
    val isLoading: Boolean
        get() = isLoadingCancelAndBookShipment || isLoadingCancel
}
