/*
 * Declares the read and write contract for cached category recommendations: reads stream listings
 * as a Flow, writes take a raw JSON payload.
 */
package com.valdadex.valdadex.screens.results.local

import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.models.item.ItemListing
import kotlinx.coroutines.flow.Flow

interface ResultsRealmDao {

    // ? Get
    fun getCategoryRecommendations(categoryId: Int): Flow<List<ItemListing>>

    // ? Set
    fun setCategoryRecommendations(categoryId: Int, data: GsonObject)

}
