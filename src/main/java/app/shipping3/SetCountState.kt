/*
 * Reducer that hides delivery options and shows the purchase section only when count is neither
 * null nor zero.
 */
package app.shipping3

internal class SetCountState(private val count: Int?) : (ShippingBottomSheetState) -> ShippingBottomSheetState {
    override fun invoke(setState: ShippingBottomSheetState) =
        setState.copy(shouldShowPurchaseSection = count != null && count != 0, showDeliveryOptions = false)
}
