/*
 * Keeps a list of cause tags in state, led by a header tag named from a string resource, and
 * forwards chosen slugs to an event channel. Each list the repository flow emits gets the header
 * added before the state is copied with it. The collection runs in viewModelScope, so it stops
 * when the view model is cleared.
 */
package app.causes

import androidx.lifecycle.viewModelScope
import app.cause.CausesRepository
import app.events.EventChannel
import app.resources2.R
import app.text.TextResources
import kotlinx.collections.immutable.toImmutableList
import base.ReduxViewModel
import com.valdadex.valdadex.data.entities.valdadex.causes.CauseTag
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CausesFilterViewModel(
    private val causesRepository: CausesRepository,
    private val resourceProvider: TextResources
) : ReduxViewModel<CausesState>(CausesState()) {

    val selectedSlug = EventChannel()

    init {
        viewModelScope.launch {
            val source = causesRepository.getCauseTags()
                .map { addHeaderTag(it) }
            collectAndSetState(source) { copy(tags = it) }
        }
    }

    /**
     * Copies the incoming list before inserting, so the repository's list is left unchanged; for
     * example, [A, B] becomes [header, A, B].
     */
    private fun addHeaderTag(it: List<CauseTag>): List<CauseTag> =
        it.toMutableList().apply {
            CauseTag().also { tag ->
                tag.name = resourceProvider.getString(R.string.text_main_causes)
                add(0, tag)
            }
        }.toImmutableList()

    fun selectSlug(causeSlug: String) {
        selectedSlug.send(causeSlug)
    }

    companion object {
        val defaultType: CauseType = CauseType.MONEY
    }
}
