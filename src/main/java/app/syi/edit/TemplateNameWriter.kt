package app.syi.edit

import app.prefs.copyToRealmOrNull
import realm.RealmWriteScope
import com.valdadex.valdadex.models.drafts.ListingDraft

/**
 * A [Function1] that updates the template name on the draft within a realm transaction.
 *
 * Copies the managed draft into the current realm transaction and sets its template name from the provided
 * [CharSequence].
 *
 * @property viewModel the [SyiViewModel] used to get the managed draft.
 * @property name the new template name to apply to the [ListingDraft].
 */
class TemplateNameWriter(
	private val viewModel: SyiViewModel,
	private val name: CharSequence
) : (RealmWriteScope) -> Unit {
	/**
	 * Copies the managed draft into the current realm transaction and sets its template name from the provided
	 * character sequence.
	 *
	 * @param r the [RealmWriteScope] providing access to the active transaction.
	 */
	private fun setTemplateName(r: RealmWriteScope) {
		// If there is no managed draft or the copy returns null, nothing is written.
		viewModel.getManagedDraft()
			?.copyToRealmOrNull(r)
			?.apply {
				// The name is stored as a String, converted once here, with no trimming or case
				// change.
				templateName = name.toString()
			}
	}

	/**
	 * Invokes the lambda, setting the template name on the draft within the given realm write scope.
	 *
	 * @param p1 the [RealmWriteScope] to use for the transaction.
	 */
	override fun invoke(p1: RealmWriteScope) {
		setTemplateName(p1)
	}
}
