/*
 * Logs an item_click analytics event for one search result and then passes the same listing to
 * ItemListingActivity.start. Both steps use the same screen value, and track must be called from a
 * coroutine.
 */
package app.search

import app.analytics.TrackingScreen
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.listing.ItemListingActivity

class ItemClickTracker(
    private val fragment: SearchResultsFragment2,
    private val position: Int,
    private val listing: ItemListing,
) {
    suspend fun track() {
        // The source is resolved before the event is sent, but only the start call uses it. The
        // event reports the fixed SEARCH_RESULTS section instead.
        val source = fragment.resolveItemListingSource()
        val screen = TrackingScreen.SEARCH_RESULTS
        fragment.valdadexAnalytics.trackEvent(
            name = "item_click",
            "source_screen" to screen.value,
            "source_section" to ItemListingSource.SEARCH_RESULTS.value,
            "item_placement" to position.toString(),
            "item_id" to listing.id.toString(),
            "search_model" to listing.searchResultOrigin?.name,
            "pagination" to listing.page?.toString(),
        )
        ItemListingActivity.start(
            fragment.getHostListener(),
            listing,
            source,
            screen
        )
    }
}
