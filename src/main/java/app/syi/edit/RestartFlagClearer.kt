package app.syi.edit

import app.prefs.copyToRealmOrNull
import realm.RealmWriteScope
import com.valdadex.valdadex.models.drafts.DraftContent

/**
 * A [Function1] that clears the restart flag from the draft content within a realm transaction.
 *
 * Copies the managed draft's content into the current realm transaction and clears its restart flag.
 *
 * @property viewModel the [SyiViewModel] used to get the managed draft.
 */
class RestartFlagClearer(private val viewModel: SyiViewModel) : (RealmWriteScope) -> Unit {
	/**
	 * Copies the managed draft content into the current realm transaction and clears the restart flag via
	 * [DraftContent.restart] set to false.
	 *
	 * @param r the [RealmWriteScope] providing access to the active transaction.
	 */
	private fun clearRestartFlag(r: RealmWriteScope) {
		// Only the draft content is copied into the transaction, not the whole draft. If there is
		// no draft, no content or no copy, the assignment is skipped.
		viewModel
			.getManagedDraft()
			?.draftContent
			?.copyToRealmOrNull(r)
			?.restart = false
	}

	/**
	 * Invokes the lambda, clearing the restart flag from the draft content within the given realm write scope.
	 *
	 * @param p1 the [RealmWriteScope] to use for the transaction.
	 */
	override fun invoke(p1: RealmWriteScope) {
		clearRestartFlag(p1)
	}
}
