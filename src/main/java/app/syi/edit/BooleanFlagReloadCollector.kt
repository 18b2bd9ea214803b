package app.syi.edit

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that responds to a boolean flag change.
 *
 * When the flag value changes, invokes [SyiViewModel.promoEvents].
 *
 * @property viewModel the [SyiViewModel] used to call [SyiViewModel.promoEvents].
 */
class BooleanFlagReloadCollector(private val viewModel: SyiViewModel) : FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		onFlagReloaded(value)
	}

	/**
	 * Invokes [SyiViewModel.promoEvents].
	 *
	 * @param flag the boolean flag value (unused; the side effect is triggered by the ViewModel call).
	 */
	private suspend fun onFlagReloaded(flag: Boolean) {
		// The flag value is ignored; every emission, true or false, calls promoEvents once.
		viewModel.promoEvents()
	}
}
