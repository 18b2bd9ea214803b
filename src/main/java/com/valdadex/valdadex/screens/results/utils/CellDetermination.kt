/*
 * Builds the ordered list of cells for the results list. Each item listing gets one cell, and ad
 * cells are placed before a listing wherever AdsManager asks for one at that index. Each cell
 * pairs a type code (10 grid, 11 list, 12 ad) with an index into either the listings or the ads.
 */
package com.valdadex.valdadex.screens.results.utils

import com.valdadex.valdadex.components.layoutmanager.ValdadexGridLayoutManager
import com.valdadex.valdadex.managers.AdsManager
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.screens.results.ResultsFragmentCell

object CellDetermination {

    /**
     * Iterate through every listing and determine what view type should be used and add it to a list.
     *
     * @param valdadexSearch The search for the current session.
     */
    fun determineCells(
        valdadexSearch: ValdadexSearch,
        layoutManager: ValdadexGridLayoutManager,
        usingGrid: Boolean,
        adsManager: AdsManager,
        showsAds: Boolean
    ): ArrayList<ResultsFragmentCell> {
        val cells = ArrayList<ResultsFragmentCell>()
        val itemListings = valdadexSearch.itemListings
        val totalItemListings = itemListings.size
        val numberOfColumns = layoutManager.spanCount
        val numberOfAdCells = adsManager.numberOfAdsForListings(totalItemListings, numberOfColumns)
        // The capacity comes from the ad count that AdsManager predicts, which can differ from the
        // number of ad cells actually added.
        cells.ensureCapacity(totalItemListings + numberOfAdCells)
        // This guard is needed because the do-while body would otherwise run once for an empty
        // list.
        if (totalItemListings > 0) {
            var currentAdPosition = 0
            var index = 0
            var remaining = totalItemListings
            do {
                // An ad goes before the listing at the same index: if ads are requested only at
                // index 4, the order is L0, L1, L2, L3, Ad0, L4.
                if (showsAds && adsManager.shouldPresentAdAtPosition(index, numberOfColumns)) {
                    // 12: ad cell
                    cells.add(ResultsFragmentCell(12, currentAdPosition))
                    // Ad indices are zero-based and count only the ads placed so far.
                    currentAdPosition++
                }
                cells.add(
                    ResultsFragmentCell(
                        // 10: grid cell, 11: list cell
                        if (usingGrid) 10 else 11,
                        index
                    )
                )
                remaining--
                index++
            } while (remaining > 0)
        }
        return cells
    }

}
