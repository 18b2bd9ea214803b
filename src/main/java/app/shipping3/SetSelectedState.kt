/*
 * Reducer that stores the given provider, which may be null, as the selected provider.
 */
package app.shipping3

import app.data.CurrencyExchange

internal class SetSelectedState(private val provider: CurrencyExchange?) : (ShippingBottomSheetState) -> ShippingBottomSheetState {
    override fun invoke(setState: ShippingBottomSheetState) = setState.copy(selectedProvider = provider)
}
