/*
 * Holds the draft-screen state: draft and template lists from two repositories, their paging
 * positions and counts, and a loading flag. On construction it starts a draft load and a combined
 * subscription that keeps replacing both lists. reloadFirstPage sets both pages to 1 and updates
 * the counts, and loadNextPage then moves the draft page forward from there. The lists and the
 * paging fields are written by separate flows, so each reducer copies only its own fields into the
 * current state.
 */
package app.listing4

import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.listing3.ListingDraftRepository
import app.events.DisposableBag
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import javax.inject.Inject
import push.AccountManager
import ui.bottomsheet.ScreenPresenter

class DraftViewModel @Inject constructor(
    private val draftRepository: ListingDraftRepository,
    private val templateRepository: app.listing2.ListingDraftRepository,
    private val accountManager: AccountManager
) : ScreenPresenter<CreateListingState>(
    CreateListingState(
        isLoading = false,
        isSuccess = false,
        draftsIncrement = 0,
        drafts = null,
        draftPage = 0,
        draftCount = 0,
        templatesIncrement = 0,
        templates = null,
        templatePage = 0,
        templateCount = 0
    )
) {
    val jobTracker = DisposableBag()
    /**
     * busy, searchText and cause, together with jobTracker, are reset only when reloadFirstPage
     * gets a successful emission while busy is true.
     */
    var busy = false
    var searchText: String = ""
    var cause: Cause? = null

    init {
        // This runs in its own coroutine, so the subscription below starts without waiting for the
        // load to finish.
        loadDraft()
        viewModelScope.launch {
            // The state built in the combine lambda only carries the two lists; the reducer keeps
            // every other field of the current state.
            collectAndSetState(
                draftRepository.observeDrafts().combine(templateRepository.observeTemplates()) { drafts, templates ->
                    CreateListingState(
                        isLoading = false,
                        isSuccess = false,
                        draftsIncrement = 0,
                        drafts = drafts,
                        draftPage = 0,
                        draftCount = 0,
                        templatesIncrement = 0,
                        templates = templates,
                        templatePage = 0,
                        templateCount = 0
                    )
                }
            ) {
                // Each combined emission raises both increments by one, so every new state has new
                // counter values even when the lists are unchanged.
                copy(
                    draftsIncrement = draftsIncrement + 1,
                    drafts = it.drafts,
                    templatesIncrement = templatesIncrement + 1,
                    templates = it.templates
                )
            }
        }
    }

    private fun loadDraft() = viewModelScope.launch {
        draftRepository.loadDraft()
    }

    override fun onCleared() {}

    fun loadNextPage() = viewModelScope.launch {
        // The call is dropped while any load is marked as running, including a reload.
        if (state.isLoading) return@launch
        updateLoading(true)
        val size = state.drafts?.size ?: 0
        val page = state.draftPage
        // Example: page 1 with 10 drafts gives offset 10, page 1 with 30 drafts gives 25, and page
        // 2 gives 50.
        val offset = if (size >= 25 || page != 1) page * 25 else size
        collectAndSetState(
            draftRepository.setImageOrder(offset, 25)
        ) { action ->
            when {
                // On success the page moves up by one, and draftCount takes the emitted data as an
                // Int, or 0 when it is null.
                action is ResultState.SuccessState<*> -> copy(
                    isLoading = false,
                    draftPage = page + 1,
                    draftCount = action.data as Int? ?: 0
                )

                // Any other result clears loading and leaves the page where it was.
                action is ResultState.LoadingState -> copy(isLoading = true)
                else -> copy(isLoading = false)
            }
        }
    }

    /** Loads the first page of drafts and templates; runs only while the account is logged in. */
    fun reloadFirstPage() = viewModelScope.launch {
        if (!accountManager.isLoggedIn()) return@launch
        updateLoading(true)
        refreshAll() // Not wait it.
        // Both sources are read at offset 0 with limit 25; combine emits once each has produced a
        // value, then again on each later value from either one.
        draftRepository.setImageOrder(0, 25).combine(
            templateRepository.observeDrafts(0, 25)
        ) { drafts, templates ->
            CreateListingState(
                isLoading = drafts is ResultState.LoadingState || templates is ResultState.LoadingState,
                isSuccess = drafts is ResultState.SuccessState<*> || templates is ResultState.SuccessState<*>,
                draftsIncrement = 0,
                drafts = null,
                draftPage = 1,
                draftCount = drafts.data as Int? ?: 0,
                templatesIncrement = 0,
                templates = null,
                templatePage = 1,
                templateCount = templates.data as Int? ?: 0
            )
        }.collect { action ->
            if (action.isSuccess && busy) {
                // reset the pending operation after a successful reload
                jobTracker.clear()
                busy = false
                searchText = ""
                cause = null
            }
            // Only isLoading and the paging fields are copied; drafts and templates keep the
            // values set by the init subscription, and isSuccess is never written here.
            setState {
                copy(
                    isLoading = action.isLoading,
                    draftPage = action.draftPage,
                    draftCount = action.draftCount,
                    templatePage = action.templatePage,
                    templateCount = action.templateCount
                )
            }
        }
    }

    /**
     * Refreshes drafts, then templates, without paging offset and limit.*/
    private fun refreshAll() = viewModelScope.launch {
        draftRepository.submitListing()
        templateRepository.loadDrafts()
    }

    private fun updateLoading(loading: Boolean) {
        launchSetState(viewModelScope) {
            copy(isLoading = loading)
        }
    }
}
