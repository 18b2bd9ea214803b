package app.syi.edit

import com.valdadex.valdadex.models.drafts.ListingDraft

/**
 * Accepts any ListingDraft and ignores it, with no side effects at all.
 */
object ListingDraftHandler : (ListingDraft) -> Unit {
    override fun invoke(draft: ListingDraft) {
        // No action is taken for the draft.
    }
}
