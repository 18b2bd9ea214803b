package app.home.sections

import com.airbnb.mvrx.MavericksViewModel
import com.valdadex.valdadex.models.previoussearch.PreviousSearch
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import listing.toListingStates

/**
 * ViewModel for the start page.
 */
class StartPageViewModel : MavericksViewModel<StartState>(StartState()) {

    /**
     * Builds a [StartSection] with the given data and type.
     *
     * @param type The type of section.
     * @param pos The position of the section.
     * @param data The list of data for the section.
     * @return The constructed [StartSection].
     */
    private fun buildSection(type: String, pos: Int, data: List<*>): app.start.cell.StartSection {
        return app.start.cell.StartSection(
            type = type,
            pos = pos,
            data = data,
            clickHandler = ::loadFavoriteSellers
        )
    }

    private suspend fun invokeList(listing: List<*>, type: String, pos: Int) {
        // Mavericks queues this reducer, so the new section is not in state yet when this call
        // returns.
        setState(SectionStateUpdate(this, type, pos, listing))
    }

    private fun Flow<List<*>>.toListingStates() = MappedFlow(
        this, this@StartPageViewModel
    )

    /**
     * Maps every list emitted by [wrapped] to listing states.
     */
    private class MappedFlow(
        val wrapped: Flow<List<*>>, val listing: StartPageViewModel
    ) : Flow<List<String>> {
        class FilteredListCollector(
            private val collector: FlowCollector<List<String>>, private val dataClass: StartPageViewModel
        ) : FlowCollector<List<*>> {
            override suspend fun emit(value: List<*>) {
                // Lists are converted one at a time, in the order wrapped emits them.
                collector.emit(value.toListingStates(dataClass.serverTimeProvider))
            }
        }

        // Nothing runs until collect is called, and each collect starts a new collection of
        // wrapped.
        override suspend fun collect(collector: FlowCollector<List<String>>) =
            wrapped.collect(FilteredListCollector(collector, listing))

    }

    private class SectionStateUpdate(
        val dataClass: StartPageViewModel,
        val type: String,
        val pos: Int,
        val data: List<*>
    ) : Function1<StartState, StartState> {
        /**
         * Only sectionData is replaced; copy keeps every other field, and each update overwrites
         * the section left by the one before.
         */
        override fun invoke(state: StartState): StartState =
            state.copy(
                sectionData = dataClass.buildSection(type, pos, data)
            )
    }

    private suspend fun loadFavoriteSellers(data: PopularSeller) {
        // The user is fetched and sent before the click is tracked, so the tracking call runs only
        // after send returns and is skipped if fetching or sending throws.
        endlessItemClicks.send(data.fetchUser(realm))

        analytics.track(
            "start_page_favorite_sellers", "action" to "user_click"
        )
    }

    private class SearchParamsStateUpdate(
        val dataClass: StartPageViewModel,
        val lastData: PersistentList<*>,
        val data: PreviousSearch
    ) : Function1<StartState, StartState> {
        override fun invoke(state: StartState): StartState =
            state.copy(
                lastSearchData = dataClass.updateSearches(
                    id = data.searchParamsHashCode,
                    newValue = lastData,
                )
            )
    }
}
