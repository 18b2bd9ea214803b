package syi.cancel

import app.events.EventChannel
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.drafts.ListingDraft
import ui.bottomsheet.ScreenPresenter

/** What the cancel-draft sheet's buttons send. */
sealed interface CancelDraftAction
data object CloseClicked : CancelDraftAction
data object SaveDraftClicked : CancelDraftAction
data object DeleteDraftClicked : CancelDraftAction

/** One-off results for the sheet: a message to show, or leave the editor. */
sealed interface ListingLabelAddedActionEvent {
    data class ShowMessage(val message: String) : ListingLabelAddedActionEvent
    data object NavigateBack : ListingLabelAddedActionEvent
}

/**
 * Saves or deletes the active draft (the one the editor has open). Either result, success or not,
 * leaves the editor; a failure first shows the server's message. Close only dismisses the sheet.
 */
class CancelDraftViewModel : ScreenPresenter<CancelDraftState>(CancelDraftState()) {
    val events = EventChannel<ListingLabelAddedActionEvent>()

    private fun activeDraft(): ListingDraft? =
        RealmManager.uiRealm().where(ListingDraft::class.java).equalTo("isActiveDraft", true).findFirst()

    private val callback = ListingDraft.Callback { success, code, error, _ ->
        setState { copy(isSaving = false, isDeleting = false) }
        // A 404 counts as done: the draft is gone from the server.
        if (!success && code != 404 && !error.isNullOrEmpty()) {
            events.post(ListingLabelAddedActionEvent.ShowMessage(error))
        }
        events.post(ListingLabelAddedActionEvent.NavigateBack)
    }

    fun onEvent(action: CancelDraftAction) {
        val state = currentState()
        if (state.isSaving || state.isDeleting) return
        when (action) {
            CloseClicked -> mainStore.dismiss()
            SaveDraftClicked -> activeDraft()?.let {
                setState { copy(isSaving = true) }
                UserSalesManager.getInstance().saveDraft(it, callback)
            } ?: events.post(ListingLabelAddedActionEvent.NavigateBack)
            DeleteDraftClicked -> activeDraft()?.let {
                setState { copy(isDeleting = true) }
                UserSalesManager.getInstance().deleteDraft(it, callback)
            } ?: events.post(ListingLabelAddedActionEvent.NavigateBack)
        }
    }
}
