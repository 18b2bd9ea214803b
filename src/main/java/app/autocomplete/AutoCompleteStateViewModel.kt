/*
 * Tracks the selected suggestion source and the latest search term by exchanging SearchAction
 * events over an injected MutableSharedFlow. Tab changes update state, then are published as
 * SelectedTabChange, and reset publishes NoOpAction. Incoming SearchTermChange events are copied
 * into state.
 */
package app.autocomplete

import androidx.lifecycle.viewModelScope
import app.core2.NoOpAction
import app.core2.SearchAction
import app.core2.SearchTermChange
import app.core2.SelectedTabChange
import base.ReduxViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class AutoCompleteStateViewModel @Inject constructor(
    private val autoCompleteEvents: MutableSharedFlow<SearchAction>,
) :
    ReduxViewModel<AutoCompleteState>(AutoCompleteState()) {

    /**
     * Emitting inside a launched coroutine lets non-suspending callers publish, since emit
     * suspends.
     */
    private fun emitEvent(event: SearchAction) = viewModelScope.launch {
        autoCompleteEvents.emit(event)
    }

    fun reset() = emitEvent(NoOpAction)

    fun setAutoCompleteType(autoCompleteType: SearchSuggestion.Source) {
        viewModelScope.launchSetState {
            copy(autoCompleteType = autoCompleteType)
        }
        emitEvent(SelectedTabChange(autoCompleteType))
    }

    init {
        autoCompleteEvents
            .onEach { event ->
                when (event) {
                    is SearchTermChange -> {
                        setState { copy(searchTerm = event.searchTerm) }
                    }

                    else -> Unit
                }
                // Clearing the replay cache after each event stops a later subscriber from
                // receiving an event that was already handled.
                autoCompleteEvents.resetReplayCache()
            }
            .launchIn(viewModelScope)
    }
}
