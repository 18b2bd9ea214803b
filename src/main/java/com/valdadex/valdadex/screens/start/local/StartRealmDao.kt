/*
 * Declares Realm-backed queries that stream listing lists for start-screen sections. Only recently
 * viewed needs a userId.
 */
package com.valdadex.valdadex.screens.start.local

import com.valdadex.valdadex.models.item.ItemListing

import kotlinx.coroutines.flow.Flow

interface StartRealmDao {
    fun getWishlist(): Flow<List<ItemListing>>
    fun getLastChance(): Flow<List<ItemListing>>
    fun getLastChanceRecommendations(): Flow<List<ItemListing>>
    fun getEndlessRecommendations(): Flow<List<ItemListing>>
    fun getRecentlyViewed(userId: Int): Flow<List<ItemListing>>
}
