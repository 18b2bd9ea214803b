/*
 * Click handler for the more-from-brand header. With a known search hash it opens that search and
 * logs a header-click event.
 */
package com.valdadex.valdadex.screens.listing

import app.analytics.SearchSource
import log.recordTagged

class MoreFromBrandClick(
    private val searchHash: Int,
    private val viewModel: ItemListingViewModel,
) : () -> Unit {
    override operator fun invoke() {
        // -1 means no search hash is known
        if (searchHash != -1) {
            viewModel.emitEventWrapper(ListingAction.OpenSearch(searchHash, SearchSource.MORE))
            viewModel.valdadexAnalytics.logEvent("vip_more_from_brand", "action" to "header_click")
        } else {
            // The error is recorded with a tag rather than thrown, so the click does nothing for
            // the user.
            recordTagged(
                tag = "ItemListingViewModel",
                key = "No last search hashcode",
                throwable = IllegalStateException("buildMoreFromBrand header clicked but hashcode is -1"),
            )
        }
    }
}
