/*
 * Replaces the state's recommendation section with the section passed in, copied with isLoading
 * true; TimestampReducer is the one that sets isLoading back to false.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState
import app.home.sections.EndlessRecommendationSection

class DetailsStateReducer(
    private val section: EndlessRecommendationSection,
) : (ItemListingState) -> ItemListingState {
    override fun invoke(state: ItemListingState): ItemListingState {
        return reduce(state)
    }

    fun reduce(state: ItemListingState): ItemListingState {
        return state.copy(
            endlessRecommendationsData = section.copy(isLoading = true)
        )
    }
}
