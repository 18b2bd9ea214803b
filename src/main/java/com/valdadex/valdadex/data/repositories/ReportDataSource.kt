package com.valdadex.valdadex.data.repositories

import com.valdadex.valdadex.models.ReportReason
import com.valdadex.valdadex.util.Resource

/**
 * Specifies how {@link ReportRepository} should interact with the data.
 */
interface ReportDataSource {

    /**
     * Reasons are fetched per listing, so they can differ between listings.
     */
    suspend fun fetchReportReasons(itemListingId: Int): Resource<List<ReportReason>>

    suspend fun postReportListing(itemListingId: Int, params: Map<String, String>): Resource<String>

}
