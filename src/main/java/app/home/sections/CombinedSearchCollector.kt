/*
 * A collector that unpacks each pair of listing lists and forwards the view model's
 * combinedSearchSection result for them downstream; that result may be null.
 */
package app.home.sections

import kotlinx.coroutines.flow.FlowCollector

class CombinedSearchCollector(
    private val collector: FlowCollector<PicksForYouSection?>,
    private val viewModel: StartPageViewModel,
) : FlowCollector<Pair<List<ListingState>, List<ListingState>>> {
    public override suspend fun emit(value: Pair<List<ListingState>, List<ListingState>>): Unit {
        val (first, second) = value
        // Emit suspends until downstream handles the section, so pairs are processed one at a
        // time.
        collector.emit(viewModel.combinedSearchSection(
                first,
                second,
            ))
    }
}
