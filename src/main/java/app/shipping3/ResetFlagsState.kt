/*
 * Reducer that sets showApplyConfirmations back to false, the reverse of ClearFlagsState.
 */
package app.shipping3

internal object ResetFlagsState : (ShippingBottomSheetState) -> ShippingBottomSheetState {
    override fun invoke(setState: ShippingBottomSheetState) = setState.copy(showApplyConfirmations = false)
}
