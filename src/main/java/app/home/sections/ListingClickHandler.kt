/*
 * Forwards item clicks as an (index, source) pair to itemClicks; ContentSectionLoader passes this
 * method as each section's clickAction.
 */
package app.home.sections

import com.valdadex.valdadex.models.ItemListingSource

class ListingClickHandler(
    private val viewModel: StartPageViewModel,
) {
    fun onItemListingClick(
        index: Int,
        source: ItemListingSource,
    ) {
        viewModel.itemClicks.emit(index to source)
    }
}
