package com.valdadex.valdadex.screens.listing

import androidx.lifecycle.viewModelScope
import app.resources2.R
import com.valdadex.valdadex.models.drafts.ListingDraft

/**
 * Handles the outcome of saving a draft. On success, emits OpenRestart and
 * clears the error flag. On failure, shows an error dropdown and clears the
 * error flag.
 */
class DraftSaveHandler(
    private val viewModel: ItemListingViewModel,
) : (Boolean, Int, String, ListingDraft?) -> Unit {
    override fun invoke(success: Boolean, code: Int, message: String, draft: ListingDraft?) {
        onDraftSaved(success, code, message, draft)
    }

    fun onDraftSaved(success: Boolean, code: Int, message: String, draft: ListingDraft?) {
        // A success without a draft takes the error path, since OpenRestart needs the draft.
        if (success && draft != null) {
            viewModel.emitEvent(ListingAction.OpenRestart(draft))
            viewModel.launchSetState(viewModel.viewModelScope, ClearSearchReducer)
        } else {
            // The dropdown shows the localized title with the message exactly as passed in.
            viewModel.emitEvent(
                ListingAction.ShowErrorDropdown(
                    viewModel.context.getString(R.string.draft_save_error_title), message,
                )
            )
            // Both outcomes clear hasError.
            viewModel.launchSetState(viewModel.viewModelScope, ResetSearchStateReducer)
        }
    }
}
