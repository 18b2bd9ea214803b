/*
 * Reducer that sets up the recommendations section as picks for you. It chooses one of two header
 * strings by useAltHeader, tags the section with the picks source and installs a PickClickHandler
 * bound to the view model.
 */
package com.valdadex.valdadex.screens.listing

import com.valdadex.valdadex.models.ItemListingSource
import app.home.ItemListingState
import resources.Strings

class PicksToggle(
    private val useAltHeader: Boolean,
    private val viewModel: ItemListingViewModel,
) : (ItemListingState) -> ItemListingState {
    override operator fun invoke(state: ItemListingState) = state.copy(
        endlessRecommendationsData = state.endlessRecommendationsData.copy(
            header = if (useAltHeader) Strings.picksForYouAltHeader else Strings.picksForYouHeader,
            speedDial = ItemListingSource.PICKS_FOR_YOU,
            onClick = PickClickHandler(viewModel),
        ),
    )
}
