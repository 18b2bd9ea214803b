/*
 * A flow adapter that presents a source of saved-search lists as lists of SavedSearchDataClass by
 * routing each collection through SavedSearchCollector.
 */
package app.home.sections

import com.valdadex.valdadex.models.search.SavedSearch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SavedSearchFlow(
    private val source: Flow<List<SavedSearch>>,
) : Flow<List<SavedSearchDataClass>> {
    public override suspend fun collect(collector: FlowCollector<List<SavedSearchDataClass>>):
            Unit = source.collect(
            collector = SavedSearchCollector(collector),
        )
}
