/*
 * Runs a listing-template picker: the init block streams the repository's templates into state,
 * keeping each non-null listState result. handleEvent sends a page request to a throttled draft
 * fetch and a template click to applyTemplateById. Applying marks the template as loading, builds
 * a draft from it, then emits OpenDraft after a delay and posts an outcome, or clears the marker
 * on failure. The fields page, isLoading and lastFetch carry paging and throttling across fetches.
 */
package app.listing.template

import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.core2.OneTimeEvent
import app.data.UserSalesManager as DraftRepository
import app.events.EventChannel
import app.listing2.AnalyticsLogger
import app.listing2.ListingDraftRepository
import app.text.TextResources
import com.valdadex.valdadex.models.drafts.ListingTemplate
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.bottomsheet.ScreenPresenter

class TemplatePickerViewModel(
    private val templateRepository: ListingDraftRepository,
    private val resourceProvider: TextResources,
    private val oneTimeEvents : MutableSharedFlow<OneTimeEvent>,
    private val syiAnalytics : AnalyticsLogger,
    private val userSalesManager : DraftRepository
) : ScreenPresenter<FetchTemplateState>(
    FetchTemplateState()
) {


    val outcomes = EventChannel<FetchTemplateOutcome>()

    init {
        viewModelScope.launch {
            templateRepository.observeTemplates().collectAndSetState { templates ->
                copy(items = templates.mapNotNull { it.listState(resourceProvider) })
            }
        }
    }

    private fun refreshTemplatesIfStale() = viewModelScope.launch {
        // Skip while a page is loading or if the last fetch was less than a second ago
        if(state.lastFetch.let { System.currentTimeMillis() - it} < 1000 || state.isLoading){
            return@launch
        }
        // The page is read before suspending, so the increment matches the request; page 2 asks
        // for offset 50 with 25 items and then stores page 3.
        val curPage = state.page
        setState { copy(isLoading = true) }
        // Suspends until the first non-loading emission; its value is discarded, and only the
        // completion matters.
        templateRepository.observeDrafts(curPage * 25, 25).first { it !is ResultState.LoadingState }
        setState { copy(page = curPage+1, isLoading = false, lastFetch = System.currentTimeMillis()) }
    }

    private fun applyTemplateById(templateId: String) = viewModelScope.launch {
        setState { copy(isLoadingTemplateId = templateId) }
        // Only the first emission of the templates flow is used, and an unknown id ends the
        // coroutine here.
        val template = templateRepository.observeTemplates().map { it.firstOrNull { it.templateId == templateId } }.firstOrNull() ?: return@launch
        syiAnalytics.logEvent("syi_template_used")
        viewModelScope.launch {
            // NonCancellable lets the draft load and its follow-up finish even if the scope is
            // cancelled mid-load.
            withContext(NonCancellable) {
                val draft = userSalesManager.loadDraftFromTemplate(template)
                if(draft.success && draft.draft != null){
                    viewModelScope.launch {
                        withContext(NonCancellable) {
                            // Give the picker time to close before the draft is opened
                            delay(600L)
                            // tryEmit never suspends, and it returns false instead of emitting
                            // when the flow can't take the event at once.
                            oneTimeEvents.tryEmit(OneTimeEvent.OpenDraft(draft.draft))
                        }
                    }
                    // This is posted before the delayed OpenDraft is emitted.
                    outcomes.post(FetchTemplateOutcome.LoginStatus)
                } else {
                    launchSetState(viewModelScope) { copy(isLoadingTemplateId = null) }
                }
            }
        }
    }

    fun handleEvent(event: FetchTemplateEvent) {
        when(event){
            FetchTemplateEvent.FetchNext -> refreshTemplatesIfStale()
            is FetchTemplateEvent.OnTemplateClicked -> applyTemplateById(event.id)
        }
    }
}
