/*
 * Suspends for as long as the view model's collectBidEvents call runs.
 */
package com.valdadex.valdadex.screens.listing

/**
 * Initial load coroutine
 */
internal class InitialLoadCoroutine(
    private val viewModel: ItemListingViewModel
) {
    suspend operator fun invoke() {
        viewModel.collectBidEvents()
    }
}
