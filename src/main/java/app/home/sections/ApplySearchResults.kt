/*
 * A two-argument reducer that ends the saved-searches loading state and fills its searchItems from
 * a search result's item listings.
 */
package app.home.sections

import com.valdadex.valdadex.models.search.ValdadexSearch
import listing.toListingState

internal class ApplySearchResults(private val viewModel: StartPageViewModel) :
    (StartState, ValdadexSearch) -> StartState {
    override fun invoke(state: StartState, search: ValdadexSearch): StartState {
        // Each listing is converted with the view model's server time provider. Other
        // savedSearchesData fields, such as currentPage, are kept.
        return state.copy(savedSearchesData = state.savedSearchesData.copy(
                isLoading = false,
                searchItems = search.itemListings.map { listing ->
                    listing.toListingState(timeProvider = viewModel.serverTimeProvider)
                },
            ))
    }
}
