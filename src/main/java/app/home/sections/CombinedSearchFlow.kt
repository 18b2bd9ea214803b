/*
 * A flow that maps each pair of listing lists from the source into a picks-for-you section. It
 * does this by wrapping the downstream collector in CombinedSearchCollector.
 */
package app.home.sections

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombinedSearchFlow(
    private val source: Flow<Pair<List<ListingState>, List<ListingState>>>,
    private val viewModel: StartPageViewModel,
) : Flow<PicksForYouSection?> {
    /**
     * Each call to collect starts a fresh collection of the source.
     */
    public override suspend fun collect(collector: FlowCollector<PicksForYouSection?>): Unit =
        source.collect(
            collector = CombinedSearchCollector(collector, viewModel),
        )
}
