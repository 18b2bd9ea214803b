package app.syi.edit

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that responds to a boolean flag change by applying static refresh attributes.
 *
 * When the flag value changes, invokes [SyiViewModel.getStaticRefreshAttributes].
 *
 * @property viewModel the [SyiViewModel] used to call [SyiViewModel.getStaticRefreshAttributes].
 */
class BooleanFlagCollector(private val viewModel: SyiViewModel) : FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		onFlagChanged(value)
	}

	/**
	 * Invokes [SyiViewModel.getStaticRefreshAttributes].
	 *
	 * @param flag the boolean flag value (unused; the side effect is triggered by the ViewModel call).
	 */
	private suspend fun onFlagChanged(flag: Boolean) {
		// The emitted value is ignored: true and false trigger the same call, once for every
		// emission.
		viewModel.getStaticRefreshAttributes()
	}
}
