package app.syi.edit

import com.valdadex.valdadex.models.drafts.ListingDraft

/**
 * A function that applies a [ListingDraft] to the [SyiEditState] and updates the ViewModel's current draft.
 *
 * @param viewModel the [SyiViewModel] used to set the current draft.
 */
class DraftStateUpdater(private val viewModel: SyiViewModel) : (SyiEditState, ListingDraft) -> SyiEditState {
	/**
	 * Sets the given draft as the current draft on the ViewModel and returns the state derived from it.
	 *
	 * @param p1 the current [SyiEditState] to be updated.
	 * @param p2 the [ListingDraft] to apply to the state.
	 * @return the new [SyiEditState] derived from the draft.
	 */
	override fun invoke(
		p1: SyiEditState,
		p2: ListingDraft
	): SyiEditState {
		// The current draft is set before the state is derived, so when this returns both reflect
		// the same draft p2.
		viewModel.setCurrentDraft(p2)
		return p1.fromDraft(p2)
	}
}
