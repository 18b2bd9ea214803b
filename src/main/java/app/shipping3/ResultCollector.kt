/*
 * Collector that calls onStop when a ScreenOpenedEvent arrives and, for every event of any kind,
 * resets the onboarding events' replay cache.
 */
package app.shipping3

import app.core2.ScreenOpenedEvent
import app.core2.UiEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ResultCollector(private val vm: ShippingBottomSheetViewModel) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        if (value == ScreenOpenedEvent) {
            vm.onStop()
        }
        vm.onBoardingEvents.resetReplayCache()
    }
}
