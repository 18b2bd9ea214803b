/*
 * Observes the start page for the current user, drops the listing being shown, and passes each
 * remaining list to WatchListCollector to update state.
 */
package com.valdadex.valdadex.screens.listing

class UserItemsLoader(
    private val viewModel: ItemListingViewModel,
    private val itemId: Int
) {

    suspend fun load() {
        val user = this.viewModel.accountManager.currentUser()
        ExcludeOwnItemFlow(
            this.viewModel.startRepository.observePage(
                if (user == null) 0 else user.id
            ), this.itemId
        ).collect(WatchListCollector(this.viewModel))
    }
}
