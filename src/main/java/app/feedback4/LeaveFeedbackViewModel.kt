/*
 * Turns sheet events into actions: confirm posts CloseEffect to events and then calls onStop,
 * while dismiss only calls onStop.
 */
package app.feedback4

import app.events.EventChannel
import ui.bottomsheet.ScreenPresenter

class LeaveFeedbackViewModel : ScreenPresenter<LeaveNegativeReviewState>(LeaveNegativeReviewState()) {
	val events = EventChannel<ViewEffect>()

	private fun emitCloseEvent() {
		events.post(CloseEffect)
		onStop()
	}

	fun onEvent(event: ViewEvent) {
		when(event) {
			is ConfirmRequested -> emitCloseEvent()
			is DismissRequested -> onStop()
		}
	}
}
