/*
 * Declares paired cached and fetching streams for two recommendation feeds, last-chance and
 * endless, each emitting Resource-wrapped paged listings.
 */
package com.valdadex.valdadex.data.repositories

import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PagedList
import com.valdadex.valdadex.util.Resource
import kotlinx.coroutines.flow.Flow

/**
 * Specifies how {@link RecommendationsRepository} should interact with the data.
 */
interface RecommendationsDataSource {

    fun getCachedLastChanceRecommendations(): Flow<Resource<PagedList<ItemListing>>>

    /**
     * The fetch variants take query parameters as string pairs; the cached variants take none.
     */
    fun fetchLastChanceRecommendations(params: Map<String, String>): Flow<Resource<PagedList<ItemListing>>>

    fun getCachedEndlessRecommendations(): Flow<Resource<PagedList<ItemListing>>>

    fun fetchEndlessRecommendations(params: Map<String, String>): Flow<Resource<PagedList<ItemListing>>>

}
