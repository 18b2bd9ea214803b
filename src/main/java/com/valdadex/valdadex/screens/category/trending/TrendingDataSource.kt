/*
 * Source of trending sellers and brands as flows, plus a call that requests fresh data.
 */
package com.valdadex.valdadex.screens.category.trending

import com.valdadex.valdadex.models.search.SearchTrending
import kotlinx.coroutines.flow.Flow

interface TrendingDataSource {
    val trendingSellers: Flow<List<SearchTrending>>
    val trendingBrands: Flow<List<SearchTrending>>
    fun fetchTrending()
}
