/*
 * A collector that converts each emitted list of item listings to listing states before passing it
 * downstream. The conversion uses the view model's server time provider.
 */
package app.home.sections

import com.valdadex.valdadex.models.item.ItemListing
import kotlinx.coroutines.flow.FlowCollector
import listing.toListingStates

class MappedItemsCollector(
    private val collector: FlowCollector<List<ListingState>>,
    private val viewModel: StartPageViewModel,
) : FlowCollector<List<ItemListing>> {
    public override suspend fun emit(value: List<ItemListing>): Unit = collector.emit(
            value = value.toListingStates(timeProvider = viewModel.serverTimeProvider),
        )
}
