/*
 * Collector that triggers the view model's dialog events for each true value; false is ignored.
 */
package app.shipping3

import kotlinx.coroutines.flow.FlowCollector

internal class OnboardingCollector(private val vm: ShippingBottomSheetViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) return
        vm.dialogEvents.trigger()
    }
}
