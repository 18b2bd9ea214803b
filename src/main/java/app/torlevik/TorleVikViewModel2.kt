/*
 * Backs a cause picker for a listing draft. Screen state holds the cause tags, the search text and
 * the selected cause id. On creation it streams tags with an added "none" tag into state. It also
 * selects and highlights any cause already on the draft, and restores an id saved in
 * SavedStateHandle. Selections go through selectCause, which writes the id to both
 * SavedStateHandle and state. When the view model is cleared, the selected cause becomes the
 * draft's only donation, and shipping prices for providers that the cause sponsors are set to
 * zero.
 */
package app.torlevik

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.cause.CausesRepository
import app.collections.toImmutableList
import app.events.EventChannel
import app.listing3.ListingDraftRepository
import app.prefs.copyToRealmOrNull
import io.realm.kotlin.Realm as AppRealm
import app.realm.util.safeWrite
import app.text.TextResources
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.data.entities.valdadex.causes.CauseTag
import com.valdadex.valdadex.data.entities.valdadex.causes.donation
import com.valdadex.valdadex.models.drafts.ListingDraft
import app.resources2.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.bottomsheet.ScreenPresenter

@HiltViewModel
class TorleVikViewModel2 @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val causesRepository: CausesRepository,
    private val draftRepository: ListingDraftRepository,
    private val realm: AppRealm,
    private val resourceProvider: TextResources,
) : ScreenPresenter<TorleVikState>(TorleVikState()) {
    val scrollEvents = EventChannel<ScrollEvent>()
    val highlightLiveData = MutableLiveData<FocusCause>()

    // The "none" tag goes after the first tag, or is the only one when there are no tags.
    private fun prependNoneTag(tags: List<CauseTag>): List<CauseTag> {
        // For example, tags [A, B] become [A, none, B], and an empty list becomes [none].
        return tags.toMutableList().apply {
            add(
                if (tags.isNotEmpty()) 1 else 0, CauseTag().apply {
                    name = resourceProvider.getString(R.string.none)
                })
        }.toImmutableList()
    }

    /**
     * If state.tags does not yet hold a tag containing this cause, nothing is posted. Otherwise
     * the tag's index drives the scroll, and the tag id with the cause's index inside that tag
     * drives the highlight. Example: cause 7 in the tag at position 2 with causeIds [3, 7] posts
     * ScrollEvent(2) and FocusCause(tag.id, 1).
     */
    private fun highlightCause(causeId: Long) {
        val tags = state.tags
        val tag = tags.firstOrNull { it.causeIds.contains(causeId) } ?: return
        val tagPosition = tags.indexOf(tag)
        val causePosition = tag.causeIds.indexOf(causeId)
        scrollEvents.postValue(ScrollEvent(tagPosition))
        highlightLiveData.postValue(FocusCause(tag.id, causePosition))
    }

    private fun restoreSelectedCause() {
        // When nothing was saved, this falls back to -1, the same no-selection value the adapter
        // uses.
        val id = savedStateHandle.get<Long>(KEY_SELECTED_CAUSE_ID) ?: -1L
        launchSetState(viewModelScope) { copy(selectedCauseId = id) }
    }

    private fun finalizeDraftCause() {
        viewModelScope.launch(NonCancellable) {
            // NonCancellable lets the draft write start and finish even though viewModelScope is
            // already cancelled, since this starts from onCleared.
            withContext(NonCancellable) {
                // The draft and the cause are each read once from their flows. If there is no
                // draft, nothing is written.
                val draft = draftRepository.observeListing().firstOrNull() ?: return@withContext
                // This is read from state when the write runs, so it reflects the last selection
                // made before clearing.
                val causeId = state.selectedCauseId
                val cause = causesRepository.observeCause(causeId).firstOrNull()
                realm.safeWrite {
                    // findLatest returns the copy that belongs to this write transaction. Any null
                    // from here on ends the write with no changes.
                    val latestDraft = findLatest(draft) ?: return@safeWrite
                    val content = copyToRealmOrNull(latestDraft.draftContent)
                        ?: return@safeWrite
                    val latestCause = copyToRealmOrNull(cause) ?: return@safeWrite
                    // The draft keeps exactly one donation, built from the selected cause with the
                    // value 100, and all earlier donations are removed.
                    val donation = donation(latestCause, 100)
                    content.donations.clear()
                    content.donations.add(donation)
                    zeroSponsoredShippingPrices(cause, latestDraft)
                }
            }
        }
    }

    /**
     * Sets the price to 0 on each shipping selection whose provider is in the cause's sponsored
     * list. A null cause or an empty list leaves every price as it is. Example: with sponsored
     * [A], selections A at 500 and B at 300 become 0 and 300.
     */
    private fun zeroSponsoredShippingPrices(cause: Cause?, draft: ListingDraft) {
        cause ?: return
        if (cause.sponsoredShippingProviders.isEmpty()) {
            return
        }
        val sponsoredIds = cause.sponsoredShippingProviders
        val selections = draft.draftContent?.shippingSelections
        selections?.filter { sponsoredIds.contains(it.provider) }?.forEach {
            it.price = 0
        }
    }

    override fun onCleared() {
        // The draft write is launched before mainStore is released.
        finalizeDraftCause()
        mainStore.release()
    }

    fun setSearch(search: String) {
        launchSetState(viewModelScope) {
            copy(search = search)
        }
    }

    fun selectCause(causeId: Long) {
        launchSetState(viewModelScope) {
            // Saving the id here lets restoreSelectedCause bring the selection back after the
            // process is recreated.
            savedStateHandle[KEY_SELECTED_CAUSE_ID] = causeId
            copy(selectedCauseId = causeId)
        }
    }

    companion object {
        private const val KEY_SELECTED_CAUSE_ID = "key-selected-cause-id"
    }

    init {
        viewModelScope.launch {
            // Each tag list the repository emits replaces state.tags, with the none tag inserted.
            causesRepository.observeCauseTags()
                .map { prependNoneTag(it) }
                .collectAndSetState {
                    copy(tags = it)
                }
        }
        viewModelScope.launch {
            // Only the first draft emission is read. A missing draft, donation or cause ends this
            // coroutine without selecting anything.
            val initialCauseId =
                draftRepository.observeListing().firstOrNull()?.draftContent?.donations
                    ?.firstOrNull()?.cause?.id ?: return@launch
            selectCause(initialCauseId)
            highlightCause(initialCauseId)
        }

        restoreSelectedCause()
    }
}
