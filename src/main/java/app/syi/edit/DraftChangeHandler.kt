package app.syi.edit

import app.extensions.isTrue
import com.valdadex.valdadex.models.drafts.ListingDraft

/**
 * A helper class that handles draft changes, requesting category recommendations until the user explicitly selects a
 * category.
 *
 * @property viewModel The [SyiViewModel] used to request category recommendations.
 */
class DraftChangeHandler(private val viewModel: SyiViewModel) {

	/**
	 * If the draft has already been marked as category-selected, returns the draft immediately. Otherwise, checks
	 * whether the draft has meaningfully changed and, if so, requests a category recommendation for the new draft.
	 *
	 * @param currentDraft The previously held [ListingDraft] (may be `null`).
	 * @param newDraft The newly received [ListingDraft] to evaluate.
	 * @return The [newDraft] unchanged.
	 */
	suspend fun handleDraftChange(
		currentDraft: ListingDraft?,
		newDraft: ListingDraft?
	): ListingDraft? {
		// Once the user has picked a category, no more recommendations are requested and the draft
		// passes through untouched.
		if (newDraft?.draftContent?.isCategorySelectedByUser.isTrue()) {
			return newDraft
		}

		// A recommendation is requested only when compareDrafts returns true; a null id or title
		// is forwarded as is.
		if (viewModel.compareDrafts(currentDraft, newDraft)) {
			viewModel.requestCategoryRecommendationFor(
				draftId = newDraft?.id,
				title = newDraft?.draftContent?.title
			)
		}
		return newDraft
	}
}
