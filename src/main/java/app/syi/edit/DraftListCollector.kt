package app.syi.edit

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that responds to emitted lists.
 *
 * When a list is emitted, invokes [SyiViewModel.attributeUpdates] with it.
 *
 * @property viewModel the [SyiViewModel] used to call [SyiViewModel.attributeUpdates].
 */
class DraftListCollector(private val viewModel: SyiViewModel) : FlowCollector<List<*>> {
	override suspend fun emit(value: List<*>) {
		onListEmitted(value)
	}

	/**
	 * Invokes [SyiViewModel.attributeUpdates] with the emitted list.
	 *
	 * @param list the emitted list to process.
	 */
	private suspend fun onListEmitted(list: List<*>) {
		// The list is passed on as is, empty or not, with its element types unchecked.
		viewModel.attributeUpdates(list)
	}
}
