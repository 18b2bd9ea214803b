/*
 * Reducer that sets showApplyConfirmations to true, leaving other fields unchanged.
 */
package app.shipping3

internal object ClearFlagsState : (ShippingBottomSheetState) -> ShippingBottomSheetState {
    override fun invoke(setState: ShippingBottomSheetState) = setState.copy(showApplyConfirmations = true)
}
