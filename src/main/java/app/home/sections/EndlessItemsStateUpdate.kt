/*
 * Reducer step that replaces listings with the view model's conversion of an endless-items page
 * and keeps its nextPage as endlessPageKey.
 */
package app.home.sections

import com.valdadex.valdadex.models.item.EndlessItems

class EndlessItemsStateUpdate(
    private val viewModel: StartPageViewModel,
    private val items: EndlessItems,
) {
    fun updateState(it: StartState) = it.copy(
      listings = viewModel.toListingStates(items.itemListings),
      endlessPageKey = items.nextPage,
    )
}
