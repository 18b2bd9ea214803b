/*
 * Reducer that marks the current error as dismissed, changing nothing else.
 */
package app.shipping3

internal object ClearErrorState : (ShippingBottomSheetState) -> ShippingBottomSheetState {
    override fun invoke(setState: ShippingBottomSheetState) = setState.copy(errorDismissed = true)
}
