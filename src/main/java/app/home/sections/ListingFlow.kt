/*
 * A flow adapter that turns each emitted list of section-and-listing pairs into an immutable list
 * of section types through ListingCollector. It collects the source afresh for every collector.
 */
package app.home.sections

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListingFlow(
    private val source: Flow<List<Pair<SectionType, ListingState?>>>,
) : Flow<ImmutableList<SectionType>> {
    public override suspend fun collect(collector: FlowCollector<ImmutableList<SectionType>>):
            Unit = source.collect(
            collector = ListingCollector(collector),
        )
}
