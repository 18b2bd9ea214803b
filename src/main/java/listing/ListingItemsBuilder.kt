package listing

import app.search.IndexPair
import com.valdadex.valdadex.components.layoutmanager.ValdadexGridLayoutManager
import com.valdadex.valdadex.models.search.ValdadexSearch
import push.RequestContainerProvider

/**
 * Builds the rows of a search results list as IndexPair(view type, index). Listing indexes run
 * over the search's listings, then the related search's, then the search's related listings, in
 * the bands SearchResultsFragment2.getListingAt reads. A search without listings starts with the
 * no-listings row and ends with the search-help row.
 */
object ListingItemsBuilder {
    // The row types of SearchResultsFragment2's adapter.
    private const val TYPE_LISTING = 10
    private const val TYPE_CARD = 11
    private const val TYPE_FUN_FACT = 12
    private const val TYPE_SEARCH_HELP = 13
    private const val TYPE_NO_LISTINGS = 14

    fun build(
        search: ValdadexSearch,
        manager: ValdadexGridLayoutManager,
        gridView: Boolean,
        adsManager: RequestContainerProvider,
        withAds: Boolean,
        relatedSearch: ValdadexSearch?,
    ): List<IndexPair> {
        val listingType = if (gridView) TYPE_LISTING else TYPE_CARD
        val columns = manager.spanCount
        val rows = ArrayList<IndexPair>()
        val primaryCount = search.itemListings.size
        if (primaryCount == 0) rows += IndexPair(TYPE_NO_LISTINGS, 0)
        var adCount = 0
        for (index in 0 until primaryCount) {
            // An ad row goes before each listing whose position the ads manager marks.
            if (withAds && adsManager.isWithinRange(index, columns)) rows += IndexPair(TYPE_FUN_FACT, adCount++)
            rows += IndexPair(listingType, index)
        }
        // The related search's band is as long as its result count; only its loaded listings get rows.
        val relatedBand = relatedSearch?.resultCount ?: 0
        val relatedSearchCount = minOf(relatedSearch?.itemListings?.size ?: 0, relatedBand)
        val relatedListingsStart = primaryCount + relatedBand
        val relatedListingsCount = search.relatedListings.size
        for (index in 0 until relatedSearchCount) rows += IndexPair(listingType, primaryCount + index)
        for (index in 0 until relatedListingsCount) rows += IndexPair(listingType, relatedListingsStart + index)
        if (primaryCount == 0) rows += IndexPair(TYPE_SEARCH_HELP, 1)
        return rows
    }
}
