package app.syi.edit

import com.valdadex.valdadex.models.drafts.ListingDraft

/**
 * Single-method interface wrapper that delegates to [SyiViewModel.maybeInitializeDraft].
 *
 * @property viewModel the [SyiViewModel] used to initialize the draft.
 */
class MaybeInitializeDraftReference(
	private val viewModel: SyiViewModel
) {
	/**
	 * Delegates to [SyiViewModel.maybeInitializeDraft].
	 *
	 * @param p1 the [ListingDraft] to check and possibly initialize.
	 */
	suspend fun maybeInitializeDraft2(p1: ListingDraft?) {
		// A null draft is forwarded as is; this wrapper adds no checks of its own.
		viewModel.maybeInitializeDraft(p1)
	}
}
