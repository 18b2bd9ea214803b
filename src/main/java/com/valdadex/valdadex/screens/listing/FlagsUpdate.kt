/*
 * Reducer that copies feature flags into the state.
 */
package com.valdadex.valdadex.screens.listing

import app.home.ItemListingState

class FlagsUpdate(
    private val featureEnabled: Boolean,
    private val fallbackFeatureEnabled: Boolean,
    private val isPrimary: Boolean,
    private val isSecondary: Boolean,
    private val isEnabled: Boolean,
) : (ItemListingState) -> ItemListingState {
    override operator fun invoke(state: ItemListingState) = state.copy(
        endlessRecommendationsData = state.endlessRecommendationsData.copy(
            showRecommendations = featureEnabled || fallbackFeatureEnabled,
        ),
        isFlexible = isPrimary || isSecondary,
        isFeedbackEnabled = isEnabled,
    )
}
