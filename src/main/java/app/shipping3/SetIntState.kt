/*
 * Reducer that stores the given value as the selected box size.
 */
package app.shipping3

internal class SetIntState(private val value: Int) : (ShippingBottomSheetState) -> ShippingBottomSheetState {
    override fun invoke(setState: ShippingBottomSheetState) = setState.copy(selectedBoxSize = value)
}
