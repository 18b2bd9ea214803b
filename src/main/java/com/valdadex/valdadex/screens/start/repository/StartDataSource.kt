/*
 * Contract for start screen data: a Resource-wrapped start page flow, several item listing flows,
 * and a suspend call that refreshes the start page.
 */
package com.valdadex.valdadex.screens.start.repository

import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.start.entities.StartPage
import com.valdadex.valdadex.util.Resource
import kotlinx.coroutines.flow.Flow

interface StartDataSource {
    suspend fun getStartPage(): Flow<Resource<StartPage>>

    suspend fun getWishlist(): Flow<List<ItemListing>>
    suspend fun getSelectedRecommendations(): Flow<List<ItemListing>>
    suspend fun getLastChance(): Flow<List<ItemListing>>
    suspend fun getRecentlyViewed(userId: Int): Flow<List<ItemListing>>
    suspend fun getLastChanceRecommendations(): Flow<List<ItemListing>>

    /**
     * Returns nothing; in StartRepository the refreshed page only reaches callers through
     * getStartPage.
     */
    suspend fun fetchStartPage()
}
