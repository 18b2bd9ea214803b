/*
 * A collector that drops the listing from each section-and-listing pair and emits the section
 * types, in order, as an immutable list.
 */
package app.home.sections

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector

class ListingCollector(
    private val collector: FlowCollector<ImmutableList<SectionType>>,
) : FlowCollector<List<Pair<SectionType, ListingState?>>> {
    public override suspend fun emit(value: List<Pair<SectionType, ListingState?>>): Unit =
        collector.emit(value =
            value.map { (sectionType, _) ->
                    sectionType
                }.toImmutableList())
}
