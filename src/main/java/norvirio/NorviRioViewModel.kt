package norvirio

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.SearchAutoApplyService
import app.events.EventChannel
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter

/**
 * Loads the attribute cells of the search named by the sheet's "arg_search_id" argument and turns
 * a tapped cell into an [OpenAttribute] event.
 */
class NorviRioViewModel(
    private val repository: SearchAutoApplyService,
    savedStateHandle: SavedStateHandle,
) : ScreenPresenter<NorviRioState>(NorviRioState(searchId = savedStateHandle.get<String>("arg_search_id").orEmpty())) {

    val events = EventChannel<PersonalAttribute>()

    init {
        viewModelScope.launch {
            collectAndSetState(repository.loadByToken(state.searchId)) { copy(cells = it) }
        }
    }

    fun onEvent(event: NorviRioEvent) {
        when (event) {
            is AttributeSelected -> events.send(OpenAttribute(state.searchId, event.attribute))
        }
    }
}
