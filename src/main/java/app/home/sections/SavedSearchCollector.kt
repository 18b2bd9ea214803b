/*
 * A collector that maps each emitted list of saved searches through asDataClass, element by
 * element, and forwards the result with the same order and length.
 */
package app.home.sections

import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.asDataClass
import kotlinx.coroutines.flow.FlowCollector

class SavedSearchCollector(
    private val collector: FlowCollector<List<SavedSearchDataClass>>,
) : FlowCollector<List<SavedSearch>> {
    public override suspend fun emit(value: List<SavedSearch>): Unit =
        collector.emit(value.map { savedSearch ->
                savedSearch.asDataClass()
            })
}
