/*
 * Reducer that sets showDeliveryOptions to true, leaving other fields unchanged.
 */
package app.shipping3

internal object ClearStatusState : (ShippingBottomSheetState) -> ShippingBottomSheetState {
    override fun invoke(setState: ShippingBottomSheetState) = setState.copy(showDeliveryOptions = true)
}
