/*
 * A state reducer that sets latestVisitedPreviousSearchItems from the view model. The view model
 * matches the given listings to the previous search through that search's params hash code.
 */
package app.home.sections

import com.valdadex.valdadex.models.previoussearch.PreviousSearch

internal class ApplyPreviousSearch(
    private val viewModel: StartPageViewModel,
    private val previousSearch: PreviousSearch,
    private val items: List<ListingState>,
) : (StartState) -> StartState {
    override fun invoke(state: StartState): StartState = state.copy(latestVisitedPreviousSearchItems =
            viewModel.previousSearchWithHash(
        searchParamsHash = previousSearch.searchParamsHashCode,
            items = items,
        ))
}
