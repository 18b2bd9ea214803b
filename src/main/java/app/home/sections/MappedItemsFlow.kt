/*
 * A flow adapter that exposes a source of item listing lists as lists of listing states. Each
 * collect wraps the downstream collector in MappedItemsCollector.
 */
package app.home.sections

import com.valdadex.valdadex.models.item.ItemListing
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedItemsFlow(
    private val source: Flow<List<ItemListing>>,
    private val viewModel: StartPageViewModel,
) : Flow<List<ListingState>> {
    public override suspend fun collect(collector: FlowCollector<List<ListingState>>): Unit =
        source.collect(
                collector = MappedItemsCollector(collector, viewModel),
            )
}
