package app.syi.edit

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that responds to promo code text changes.
 *
 * When the promo code text changes while the editor is in a publishable state, it triggers a template search matching
 * the new promo code text.
 *
 * @property viewModel the [SyiViewModel] used to search templates and access the current state.
 */
class PromoCodeCollector(private val viewModel: SyiViewModel) : FlowCollector<CharSequence> {
	override suspend fun emit(value: CharSequence) {
		collectPromoCode(value)
	}

	/**
	 * Searches for a matching template when the promo code text changes and the editor is publishable.
	 *
	 * @param it the current promo code text from the buffer.
	 */
	private suspend fun collectPromoCode(it: CharSequence) {
		// Changes that arrive while the state is not publishable are dropped, not deferred for
		// later.
		if (!viewModel.getState().isPublishable) return
		// The query is a String snapshot of the text at this moment.
		viewModel.searchTemplateFor(it.toString())
	}
}
