/*
 * Holds the pricing screen's values, with an ExtraItemState each for reserve price, donation,
 * reference and restart data. Its two helpers summarise those four extras: how many show their
 * input and whether any shows its button.
 */
package app.pricing

data class PricingState(
    val endDateValue: String = "",
    val hasBuyNow: Boolean = false,
    val listingType: Int = -1,
    val hasAuction: Boolean = false,
    val hasReservePrice: Boolean = false,
    val restart: Boolean = false,
    val reservePriceState: ExtraItemState = ExtraItemState(),
    val donateState: ExtraItemState = ExtraItemState(),
    val referenceState: ExtraItemState = ExtraItemState(),
    val restartDataState: ExtraItemState = ExtraItemState(),
    val vat: String = "",
    val showVat: Boolean = false,
    val canClearReservePrice: Boolean = false,
    val isActive: Boolean = false
) {

    /**
     * Adds up SyncGuard.asCount of each extra's input flag, so the total depends on that
     * conversion.
     */
    fun countVisibleStates(): Int {
        return SyncGuard.asCount(reservePriceState.isInputVisible) +
                SyncGuard.asCount(donateState.isInputVisible) +
                SyncGuard.asCount(referenceState.isInputVisible) +
                SyncGuard.asCount(restartDataState.isInputVisible)
    }

    /**
     * With all default states every isButtonVisible is false, so this returns false until at least
     * one is set.
     */
    fun hasAnyButtonVisible(): Boolean {
        return reservePriceState.isButtonVisible ||
                donateState.isButtonVisible ||
                referenceState.isButtonVisible ||
                restartDataState.isButtonVisible
    }
}
