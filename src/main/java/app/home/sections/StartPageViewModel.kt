package app.home.sections

import app.core.ThreadUtils
import app.listing.cell.ListingState
import app.listing.cell.toListingState
import app.util.toPersistentMap
import base.ReduxViewModel
import com.valdadex.valdadex.models.item.EndlessItems
import com.valdadex.valdadex.models.startpage.CalreDor
import com.valdadex.valdadex.screens.start.entities.StartPage
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartPageViewModel : ReduxViewModel<StartState>() {

    private class StateUpdater(private val nearYouData: NearYouData) {
        /**
         * Replaces nearYouData as a whole; nothing from the previous value is merged.
         */
        fun reduce(state: StartState) = state.copy(nearYouData = nearYouData)
    }

    private class HeaderClickHandler(
        private val state: StartState,
        private val viewModel: StartPageViewModel
    ) :
        () -> Unit {
        override fun invoke() {
            val index = state.secondLastSearchData.position

            // -1 means there is no second last search to open
            if (index == -1) { return }

            // Posts the search position so observers can open that search.
            viewModel.latestBrandClicks.post(index)
            viewModel.valdadexAnalytics
                .trackEvent("start_page_second_last_search", "action" to "header_click")
        }
    }

    object ClearStateFlag {
        /**
         * Sets fetched to true and keeps every other near-you field.
         */
        fun reduce(state: StartState) = state.copy(nearYouData = state.nearYouData.copy(fetched = true))
    }

    class SetPopularItemsState(private val viewModel: StartPageViewModel) {
        fun reduce(state: StartState): StartState = state.copy(
            nearYouData = viewModel.buildPopularItems(emptyList(), 2000)
        )
    }

    // Maps every emitted page of endless items to listing states.
    inner class ItemListingFlow(private val source: Flow<EndlessItems>): Flow<List<ListingState>>{
        override suspend fun collect(collector: FlowCollector<List<ListingState>>) {
            source.collect {
                val listings = it.itemListings
                    .map { l -> l.toListingState(serverTimeProvider) }
                collector.emit(listings)
            }
        }
    }

    private suspend fun buildPopularGridSections(sections: List<Pair<SectionType, StartPage.Content>>) {
        // Must be called off the main thread; this check enforces that before the list is mapped.
        ThreadUtils.checkNotOnMainThread()

        // Keys are positions in the full sections list, not among grid sections, so for [Banner,
        // Grid, Grid] the keys are 1 and 2 and each grid keeps its page slot.
        val gridSections = sections.mapIndexedNotNull { section, (type, content) ->

            when (type) {
                SectionType.PopularCategoriesGrid -> section to content
                else -> null
            }
        }
            .map { pair ->
                val category = pair.second
                // A missing id or title becomes an empty string and missing items an empty list,
                // so a partly filled section still renders.
                PopularGridSection(
                    category.id ?: "",
                    category.data?.title ?: "",
                    category.data?.items?.toImmutableList() ?: persistentListOf()
                ) { categoryId: String?, itemId: String?, trackingId: String? ->
                    if (categoryId != null && itemId != null) {
                        popularItemClicks.post(categoryId to itemId)
                        valdadexAnalytics
                            .trackEvent("start_page_popcat_grid", "action" to "item_click", "tacking_id" to trackingId)
                    }
                    Unit
                }.let { pair.first to it }
            }
            .toPersistentMap()

        // Replaces the whole grid map, so sections missing from this page are dropped.
        setState { copy(popularCategoriesGrid = gridSections) }
    }
    
    private suspend fun buildPopularLandscapeGridSections(sections: List<Pair<SectionType, StartPage.Content>>) {
        val landscapeSections = sections.mapIndexedNotNull { section, (type, content) ->

            when (type) {
                SectionType.PopularCategoriesLandscape -> section to content
                else -> null
            }
        }
            .map { pair ->
                val category = pair.second
                PopularLandscapeSection(
                    category.id ?: "",
                    category.data?.title ?: "",
                    category.data?.items?.toImmutableList() ?: persistentListOf()
                ) { categoryId: String?, itemId: String?, trackingId: String? ->
                    if (categoryId != null && itemId != null) {
                        popularItemClicks.post(categoryId to itemId)
                        valdadexAnalytics
                            .trackEvent("start_page_popcat_landscape", "action" to "item_click", "tacking_id" to trackingId)
                    }
                }.let { pair.first to it }
            }
            .toPersistentMap()

        // Replaces the whole landscape map, so sections missing from this page are dropped.
        setState { copy(popularCategoriesLandscape = landscapeSections) }
    }

    private suspend fun buildPopularPortraitGridSections(sections: List<Pair<SectionType, StartPage.Content>>) {
        val portraitSections = sections.mapIndexedNotNull { section, (type, content) ->

            when (type) {
                SectionType.PopularCategoriesPortrait -> section to content
                else -> null
            }
        }
            .map { pair ->
                val category = pair.second
                PopularPortraitSection(
                    category.id ?: "",
                    category.data?.title ?: "",
                    category.data?.items ?: emptyList()
                ) { categoryId: String?, itemId: String?, trackingId: String? ->
                    if (categoryId != null && itemId != null) {
                        popularItemClicks.post(categoryId to itemId)
                        valdadexAnalytics
                            .trackEvent("start_page_popcat_portrait", "action" to "item_click", "tacking_id" to trackingId)
                    }
                }.let { pair.first to it }
            }
            .toPersistentMap()

        // Replaces the whole portrait map, so sections missing from this page are dropped.
        setState { copy(popularCategoriesPortrait = portraitSections) }
    }

    class CalreDorReducer {

        /**
         * Overwrites any earlier product communication with the latest one.
         */
        fun reduce(state: StartState, action: CalreDor) = state.copy(calreDor = action)
    }
}
