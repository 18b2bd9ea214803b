/*
 * Builds the listing screen's Compose tree inside AppTheme. It subscribes to seven view-model and
 * presenter state flows with lifecycle-aware collection. It then passes their current snapshots,
 * together with event callbacks, to ItemListingScreen. Every state holder is reached through a
 * static accessor on ItemListingActivity, using the activity instance given to the constructor.
 * Each new state value triggers recomposition, so ItemListingScreen is called again with fresh
 * values.
 */
package com.valdadex.valdadex.screens.listing

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import valdadex.components.compose.AppTheme

/**
 * Composable content of the item listing screen, set up in onCreate.
 */
internal class ListingScaffoldLambda(private val activity: ItemListingActivity) {
    @Composable
    fun renderScaffold() {
        AppTheme {
            // Called first, inside the same theme scope as ItemListingScreen.
            ItemListingActivity.renderComposeContent(activity)

            // Remembered across recompositions, so the scroll position survives state updates.
            val listState = rememberLazyListState()
            // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED,
            // so updates pause while the screen is not visible.
            val itemListingState by ItemListingActivity.getListingViewModelBridge(activity).stateFlow
                .collectAsStateWithLifecycle()
            val vipUiState by ItemListingActivity.getUiStateBridge(activity).stateFlow
                .collectAsStateWithLifecycle()
            val descriptionState by ItemListingActivity.getSearchViewModel(activity).stateFlow
                .collectAsStateWithLifecycle()
            val sellerCardState by ItemListingActivity.getSellerViewModel(activity).stateFlow
                .collectAsStateWithLifecycle()
            val sellerListingsState by ItemListingActivity.getBuyerViewModel(activity).stateFlow
                .collectAsStateWithLifecycle()
            val cartState by ItemListingActivity.getPresenter(activity).stateFlow
                .collectAsStateWithLifecycle()
            val historyHeaderState by ItemListingActivity.getHistoryViewModel(activity).stateFlow
                .collectAsStateWithLifecycle()

            // Callbacks are passed either as bound method references or as lambdas that capture
            // the activity. The listing view model's onEvent is passed twice, for two different
            // parameters. The history header state comes after the history event callback rather
            // than with the other states.
            ItemListingScreen(
                activity.serverTimeProvider,
                listState,
                itemListingState,
                vipUiState,
                descriptionState,
                sellerCardState,
                sellerListingsState,
                cartState,
                ItemListingActivity.getListingViewModelBridge(activity)::onEvent,
                ItemListingActivity.getPresenter(activity)::onUiEvent,
                ItemListingActivity.getUiStateBridge(activity)::onEvent,
                { event -> ItemListingActivity.onDescriptionEventBridge(activity, event) },
                ItemListingActivity.getSellerViewModel(activity)::onEvent,
                ItemListingActivity.getBuyerViewModel(activity)::onEvent,
                ItemListingActivity.getHistoryViewModel(activity)::onEvent,
                historyHeaderState,
                ItemListingActivity.getListingViewModelBridge(activity)::onEvent,
                { itemListingId, source -> ItemListingActivity.openItemListing(activity, itemListingId, source) },
                { index -> ItemListingActivity.onPhotoClickBridge(activity, index) },
                { ItemListingActivity.onRefreshBridge(activity) },
                ItemListingActivity.getClickHandler(activity),
                { activity.getAdsManager() },
            )
        }
    }
}
