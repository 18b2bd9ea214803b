/*
 * Finds the category-links section and, if present, starts a collection in the view model's scope
 * that turns category-link state into titled lists, each passed to CategoryCoroutine.
 */
package app.home.sections

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CategoryLinksCollector(
    private val listings: StartPageSections,
    private val viewModel: StartPageViewModel,
) {
    suspend fun run() {

        // Only the first CategoryLinks section is used; with none, run() returns and nothing is
        // collected.
        val (_, content) = listings.firstOrNull { (sectionType, _) ->
            sectionType == SectionType.CategoryLinks
        } ?: return

        // launchIn returns at once, so run() ends before any value arrives; distinctUntilChanged
        // skips consecutive repeats, and flowOn moves the upstream steps onto Dispatchers.Default.
        viewModel
            .getStateFlow()
            .observeCategoryLinks(1)
            .distinctUntilChanged()
            .let(::CategoryIdFlow)
            .let { ContentStateFlow(it, viewModel, content) }
            .let { TitledListFlow(it, content, viewModel) }
            .onEach { CategoryCoroutine(viewModel).launchWith(it) }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModel.viewModelScope)
    }
}
