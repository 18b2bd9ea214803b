/*
 * Keeps a listing draft's title and description text fields in sync with the stored draft. At
 * start it waits for the first non-null draft from the repository, fills both fields from it, and
 * then applies autofill events from one shared event stream. Typing in either field is debounced
 * and written into the draft's content inside a Realm write, and each written draft is sent on
 * draftChannel. UI events turn into one-shot effects, analytics logs, focus-release flags in state
 * or an attribute-suggestion request.
 */
package com.valdadex.valdadex.syi.details

import app.listing2.AnalyticsLogger
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import base.ReduxViewModel
import app.events.EventChannel
import com.valdadex.valdadex.models.drafts.DraftContent
import com.valdadex.valdadex.models.drafts.ListingDraft
import app.realm.util.safeWriteOne
import app.core2.ApplyAutofillEvent
import app.core2.DraftEvent
import app.core2.FetchAttributeSuggestionsEvent
import io.realm.kotlin.Realm
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import syi.details.SyiDetailsState
import app.listing3.ListingDraftRepository
import app.prefs.copyToRealmOrNull

class SyiDetailsViewModel(
    private val draftRepository: ListingDraftRepository,
    private val syiEvents: MutableSharedFlow<DraftEvent>,
    private val magicalSyiEvents: MutableSharedFlow<DraftEvent>,
    private val realm: Realm,
    private val syiAnalytics: AnalyticsLogger,
) :
    ReduxViewModel<SyiDetailsState>(initialState = SyiDetailsState()) {
    /**
     * With no replay or buffer, an error effect emitted while nothing collects effects is dropped.
     */
    private val effectsFlow = MutableSharedFlow<DetailsEffect>()
    val effects: SharedFlow<DetailsEffect> = effectsFlow.asSharedFlow()
    val draftChannel = EventChannel<ListingDraft>()

    init {
        viewModelScope.launch {
            // Only the first non-null draft seeds the fields, so later repository updates never
            // overwrite what the user is typing.
            val draft = draftRepository.observeListing().filterNotNull().first()
            state.title.setTextAndPlaceCursorAtEnd(draft.draftContent?.title ?: "")
            state.description.setTextAndPlaceCursorAtEnd(draft.draftContent?.description ?: "")

            // Collecting in the same coroutine means autofill is applied only after the fields are
            // seeded; this call suspends for as long as viewModelScope lives.
            magicalSyiEvents.collect(DraftEventCollector())
        }

        observeTitleInput()
        observeDescriptionInput()
    }

    private suspend fun applyAutofillTitle(title: String) {
        state.title.setTextAndPlaceCursorAtEnd(title)
        // Passing true also records the text as aiTitle, which typed titles never set.
        saveTitle(title, true)
    }

    private suspend fun applyAutofillDescription(description: String) {
        // Inserting at 0 keeps the current text after the suggestion: "Red" plus suggestion "Oak
        // chair. " gives "Oak chair. Red", and that whole text is stored as both description and
        // aiDescription.
        state.description.edit { insert(0, description) }
        saveDraft {
            this.description = state.description.text.toString()
            this.aiDescription = state.description.text.toString()
        }
    }

    // Applies autofill suggestions to the draft, then clears the replayed event
    private inner class DraftEventCollector : FlowCollector<DraftEvent> {
        override suspend fun emit(value: DraftEvent) {
            if (value is ApplyAutofillEvent) {
                applyAutofillTitle(value.title)
                applyAutofillDescription(value.description)
                // Clearing the replay cache keeps a handled autofill from being replayed to a
                // later collector.
                magicalSyiEvents.resetReplayCache()
            }
        }
    }

    /**
     * Each text change is re-read through snapshots and saved only after the given quiet time;
     * typing "a", "ab", "abc" within one second saves just "abc". The returned Job ends with
     * viewModelScope.
     */
    private fun observeInput(
        field: TextFieldState,
        block: suspend (String) -> Unit,
        debounceMillis: Long = 1000L,
    ) =
        snapshotFlow { field.text.toString() }
            .debounce(debounceMillis)
            .onEach(block)
            .launchIn(viewModelScope)

    private fun observeDescriptionInput() = observeInput(state.description, ::saveDescription)

    private suspend fun saveDescription(description: String) {
        saveDraft {
            this.description = description
        }
    }

    private fun observeTitleInput() = observeInput(state.title, ::saveTitle)

    private suspend fun saveTitle(title: String, setAiTitle: Boolean = false) {
        saveDraft {
            this.title = title
            if (setAiTitle) {
                this.aiTitle = title
            }
        }
    }

    private suspend fun saveDraft(update: DraftContent.() -> Unit) {
        val newDraft = realm.safeWriteOne {
            // When the repository has no current draft the write returns null, so nothing is sent.
            val currentDraft = copyToRealmOrNull(draftRepository.currentDraft) ?: return@safeWriteOne null

            // If the draft has no content the update is skipped, yet the unchanged draft is still
            // sent.
            currentDraft.draftContent?.apply {
                update(this)
            }
            currentDraft
        }

        if (newDraft != null) {
            draftChannel.send(newDraft)
        }
    }

    /**
     * Each event runs in its own coroutine, so the caller can join or cancel it through the
     * returned Job.
     */
    fun onEvent(event: DetailsEvent): Job = viewModelScope.launch {
        when (event) {
            is DetailsEvent.OnTitleInputLengthExceeded -> {
                effectsFlow.emit(DetailsEffect.ShowTitleTooLongError)
            }
            is DetailsEvent.OnDescriptionInputLengthExceeded -> {
                effectsFlow.emit(DetailsEffect.ShowDescriptionTooLongError)
            }

            is DetailsEvent.DescriptionFocusChange -> {
                if (event.focused) syiAnalytics.logEvent("syi_description_input")
            }

            is DetailsEvent.OnKeyboardToggled -> {
                if (!event.keyboardShowing) {
                    // Hiding the keyboard asks the UI to drop focus; the UI then sends
                    // DidReleaseFocus to clear the flag.
                    updateState { oldState -> oldState.copy(shouldReleaseFocus = true) }
                }
            }
            is DetailsEvent.DidReleaseFocus -> updateState { it.copy(shouldReleaseFocus = false) }
            is DetailsEvent.TitleFocusChange -> {
                // Suggestions are requested only when the title differs from its text when focus
                // was gained; tryEmit does not suspend and its result is ignored.
                if (!event.focused) {
                    if (state.title.text.toString() != state.titleBeforeFocusChange) syiEvents.tryEmit(FetchAttributeSuggestionsEvent)
                } else {
                    updateState { oldState -> oldState.copy(titleBeforeFocusChange = oldState.title.text.toString()) }
                    syiAnalytics.logEvent("syi_title_input")
                }
            }
        }
    }
}
