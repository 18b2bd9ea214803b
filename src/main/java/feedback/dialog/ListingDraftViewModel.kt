/*
 * Drives a screen that saves the current listing draft as a named template. The init block keeps a
 * list-cell preview (title, price text, image) in state for every draft the repository emits.
 * handleEvent sends name edits into templateName and a save request into publishDraft. Saving
 * reads the first draft, raises isSaving, saves under the name held in state, sends a success or
 * message event on nav, then lowers isSaving.
 */
package feedback.dialog

import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.events.EventChannel
import app.listing.cell.BasicListCellState
import app.listing3.ListingDraftRepository
import app.resources2.R
import app.text.TextResources
import com.valdadex.valdadex.models.drafts.DraftContent
import com.valdadex.valdadex.models.drafts.ListingDraft
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter

class ListingDraftViewModel(
    private val draftRepository: ListingDraftRepository,
    private val templateRepository: app.listing2.ListingDraftRepository,
    private val resourceProvider: TextResources,
) : ScreenPresenter<SaveTemplateState>(
    initialState = SaveTemplateState()
) {
    val nav = EventChannel<SuccessEvent>()

    private var publishJob: Job? = null

    init {
        viewModelScope.launch {
            // A null draft or null content yields copy() with no changes, so the previous preview
            // stays in state.
            draftRepository.observeListing()
                .collectAndSetState { draft ->
                    draft?.draftContent?.let { draftContent ->
                        val mainImageUrl = draftContent.displayImageUrl
                        val loadPriceStr = draftContent.getListingPriceString()
                        val listData = BasicListCellState(
                            title = draftContent.title ?: "",
                            subtitle = loadPriceStr,
                            image = mainImageUrl
                        )
                        copy(basicListCellState = listData)
                    } ?: copy()
                }
        }
    }

    private suspend fun fetchFirstDraftOrNull(): ListingDraft? {
        return draftRepository.observeListing().firstOrNull()
    }

    /**
     * A fixed price wins over an opening bid. For example, no buy-now price with openingBidString
     * "50" gives the start-bid text, a space, then 50, and neither gives an empty subtitle.
     */
    private fun DraftContent.getListingPriceString(): String = when {
        hasBuyNowPrice -> resourceProvider.getString(R.string.image_cell_view_fixed_price)
        openingBidString.isNotEmpty() -> "${resourceProvider.getString(R.string.start_bid_0)} $openingBidString"
        else -> ""
    }

    private fun onUpdateTitle(title: String) {
        viewModelScope.launchSetState {
            copy(templateName = title)
        }
    }

    /**
     * While an earlier save is still active its job is returned instead, so repeated save events
     * run only one save; each new job is kept in publishJob.
     */
    private fun publishDraft(): Job = publishJob?.takeIf { it.isActive } ?: viewModelScope.launch {
        val draft = fetchFirstDraftOrNull()
        // Without a draft the job ends before isSaving is raised, and nothing is sent on nav.
        draft ?: return@launch

        setState {
            copy(isSaving = true)
        }

        val result = templateRepository.saveDraft(draft, getState().templateName)

        if (result is ResultState.SuccessState) {
            nav.send(
                ShowSuccess.INSTANCE
            )
        } else {
            nav.send(
                ImageStateEvent(
                    result.message
                )
            )
        }

        setState {
            copy(isSaving = false)
        }
    }.also { publishJob = it }

    fun handleEvent(event: FeedbackEvent): Any = when (event) {
        is OnTemplateNameChanged -> {
            onUpdateTitle(event.draftName)
        }

        is CloseClick -> {
            onStop()
        }

        SaveTemplate -> {
            publishDraft()
        }

        else -> Unit
    }
}
