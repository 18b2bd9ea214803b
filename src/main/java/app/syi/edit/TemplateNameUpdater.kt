package app.syi.edit

import app.realm.util.writeSuspend

/**
 * Writes the template name to the managed draft in a realm transaction and reloads the first draft.
 *
 * @property viewModel the [SyiViewModel] used to access the realm and reload the first draft.
 */
class TemplateNameUpdater(
	private val viewModel: SyiViewModel
) {
	suspend fun saveTemplateName(sequence: CharSequence) {
		// The reload runs only after writeSuspend returns, so it sees the new name.
		viewModel.getCategoryRecommendations().writeSuspend(TemplateNameWriter(viewModel, sequence))
		viewModel.reloadFirstDraft()
	}
}
