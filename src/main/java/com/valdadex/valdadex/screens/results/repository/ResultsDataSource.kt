package com.valdadex.valdadex.screens.results.repository

import com.valdadex.valdadex.models.item.ItemListing

import kotlinx.coroutines.flow.Flow

/**
 * Defines which methods should be implemented when
 * the class wants to get data from the data source
 *
 */
interface ResultsDataSource {

    /**
     * This returns nothing itself. Results are read through getCategoryRecommendations.
     */
    fun fetchCategoryRecommendations(categoryId: Int)

    suspend fun getCategoryRecommendations(categoryId: Int): Flow<List<ItemListing>>

}
