/*
 * A state reducer that replaces the whole savedSearchesData with the view model's
 * toPreviousSearchItems result for the given previous searches.
 */
package app.home.sections

import com.valdadex.valdadex.models.previoussearch.PreviousSearch

internal class ApplyPreviousSearchList(
    private val viewModel: StartPageViewModel,
    private val searches: List<PreviousSearch>,
) : (StartState) -> StartState {
    override fun invoke(state: StartState): StartState = state.copy(savedSearchesData =
            viewModel.toPreviousSearchItems(searches))
}
